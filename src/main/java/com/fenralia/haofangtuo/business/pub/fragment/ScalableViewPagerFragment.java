/*
 * Shows a list of image URLs in a zoomable pager under a title bar whose right button either
 * deletes the current image or, in mode 2, saves it to the gallery. The setter flags are read once
 * in setupViews while the view is created, so they must be set before the fragment's view exists.
 * Image URLs and the start position come from the fragment arguments, and the per-image status
 * records come from the host activity's intent. Both lists are kept index-aligned and shrink
 * together on delete. Page changes flow from the pager's callback to the registered
 * OnPositionChangeListener and to updateActionVisibility.
 */
package com.fenralia.haofangtuo.business.pub.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.image.ImageSaver;
import com.fenralia.haofangtuo.business.pub.SingleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.adapter.NewZoomInOutViewPager;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.fenralia.haofangtuo.widget.ZoomInOrZoomOutViewPager;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.util.AssetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * 布局依赖Activity 公共view
 */
@Instrumented
public class ScalableViewPagerFragment extends BaseHftFragment implements View.OnClickListener,
        PhotoViewAttacher.OnPhotoTapListener {
    // title
    private IconFontTextView backButton;
    private TextView pageLabel;
    private IconFontTextView rightButton;
    private RelativeLayout titleLayout;
    // body
    private NewZoomInOutViewPager viewPager;
    private EndlessCircleIndicator circleIndicator;
    private ImageSaver imageSaver;
    /**
     * Index-aligned with imageInfos when that list exists; the delete dialog removes the same
     * index from both.
     */
    private ArrayList<String> imageUrls;
    /**
     * May be null, and each use checks for that before indexing into it.
     */
    private ArrayList<PubImageBean> imageInfos;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    /**
     * Receives the positions reported by the pager callback, and from onActivityCreated the
     * 1-based current item with the page count.
     */
    private OnPositionChangeListener indexListener;
    public interface OnPositionChangeListener {
        void onPositionChanged(int index, int max);
    }

    /**
     * Read in setupViews during onCreateView, so set them before the view is created; titleVisible
     * is also checked on each photo tap.
     */
    private boolean titleVisible = true;
    private boolean indicatorVisible = true;
    private boolean deletable = false;
    /**
     * Value 2 turns the right button into a save button and makes its click save instead of
     * delete; any other value keeps the delete behaviour.
     */
    private int mode = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scalable_view_pager, null);

        // title
        backButton = (IconFontTextView) rootView.findViewById(R.id.title_back_tv);
        backButton.setOnClickListener(this);
        pageLabel = (TextView) rootView.findViewById(R.id.title_pagelabel_tv);
        rightButton = (IconFontTextView) rootView.findViewById(R.id.right_tv);
        rightButton.setOnClickListener(this);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_rl);

        // body
        viewPager = (NewZoomInOutViewPager) rootView.findViewById(R.id.scalable_view_pager);
        circleIndicator = (EndlessCircleIndicator) rootView.findViewById(R.id.scalable_view_pager_circle_indicator);

        setupViews();

        return rootView;
    }

    private void setupViews() {
        // getParcelableArrayListExtra gives null when the extra is absent, which leaves the
        // status-based button rules in updateActionVisibility inactive.
        imageInfos = activity.getIntent().getParcelableArrayListExtra("imageindoorinfo");

        // title
        backButton.setTextColor(Color.parseColor("#555555"));
        if (deletable) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("删除");
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // Checked after the deletable branch so that mode 2 wins: the button becomes a visible
        // save icon even when deletable is false.
        if(mode == 2) {
            rightButton.setTextColor(Color.parseColor("#555555"));
            rightButton.setText(R.string.ic_save_button);
            rightButton.setVisibility(View.VISIBLE);
        }
        imageSaver = new ImageSaver(getActivity());
        if (titleVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // body
        int currentPosition = getArguments().getInt("current_position");
        imageUrls = getArguments().getStringArrayList("image_urls");
        if (imageUrls != null) {
            viewPager.setData(imageUrls, R.drawable.default_img, this, pageLabel);
        }

        viewPager.setImag_height(getArguments().getInt("key_big_image_height"));
        viewPager.setImag_width(getArguments().getInt("key_big_image_width"));

        if (indicatorVisible) {
            bindIndicator(imageUrls.size(), viewPager);
        }

        // The button is refreshed here only when a listener has been registered through onMessage;
        // the callback's index is treated as 1-based, hence the minus one.
        viewPager.setOnPagerIndexChangeListener(new NewZoomInOutViewPager.OnPagerIndexChangeListener() {
            @Override
            public void onPagerIndexChanged(int currIndex, int maxCount) {
                if (indexListener != null) {
                    indexListener.onPositionChanged(currIndex, maxCount);
                    updateActionVisibility(currIndex - 1);
                }
            }
        });

        viewPager.setCurrentItem(currentPosition);
        updateActionVisibility(currentPosition);
        // 当前为最后一张时手动触发选中回调
        if (currentPosition + 1 == imageUrls.size()) {
            viewPager.getOnPageChangeListener().onPageSelected(currentPosition);
        }

    }

    /**
     * Sets the right button from the attachment status at a 0-based position, which must be in
     * range of imageInfos; status -1 leaves it unchanged. With mode 0, status 1 hides it, and
     * status 0 or 2 is shown. Status 3 is hidden by the second check and shown again by the third,
     * since 3 is not 1. In mode 2 every status other than -1 ends visible, and with imageInfos
     * null only mode 2 changes anything.
     */
    public void updateActionVisibility(int currentPosition) {
        if (imageInfos != null && imageInfos.get(currentPosition).getAttachment_status() == -1) {
            return;
        }
        if (imageInfos != null && imageInfos.get(currentPosition).getAttachment_status() != 2 && imageInfos.get(currentPosition).getAttachment_status() != 0) {
            rightButton.setVisibility(View.GONE);
        }
        if (mode == 2 || (imageInfos != null && imageInfos.get(currentPosition).getAttachment_status() != 1)) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the start page as a 1-based index with the total count, so a listener set through
     * onMessage before this point sees the initial position.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (indexListener != null) {
            indexListener.onPositionChanged(viewPager.getCurrentItem() + 1, viewPager.getCount());
        }
    }

    /**
     * Only stores the listener. It must be set before onActivityCreated to get the initial report,
     * and its presence also gates the button refresh on page changes.
     */
    public void onMessage(OnPositionChangeListener listener) {
        indexListener = listener;
    }

    /**
     * Binds the indicator to the pager and, when the pager already has its own page-change
     * listener, gives that same listener to the indicator.
     */
    private void bindIndicator(int size, ZoomInOrZoomOutViewPager viewPager) {
        circleIndicator.setCount(size);
        circleIndicator.setViewPager(viewPager);
        ViewPager.OnPageChangeListener internalListener = viewPager.getOnPageChangeListener();
        if (internalListener != null) {
            circleIndicator.setOnPageChangeListener(internalListener);
        }
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * A view animation only changes how the view is drawn, so callers set the final visibility
     * themselves right after starting it.
     */
    private void fadeView(View view, float fromAlpha, float toAlpha, long duration) {
        Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Toggles the title bar between VISIBLE and INVISIBLE with a 300 ms fade, so its space stays
     * reserved; when titleVisible is false, taps leave it alone.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (titleVisible) {
            if (titleLayout.getVisibility() == View.VISIBLE) {
                fadeView(titleLayout, 1.0f, 0.0f, 300);
                titleLayout.setVisibility(View.INVISIBLE);
            } else {
                fadeView(titleLayout, 0.0f, 1.0f, 300);
                titleLayout.setVisibility(View.VISIBLE);
            }
        }
        if (photoTapListener != null) {
            photoTapListener.onPhotoTap(view, x, y);
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ScalableViewPagerFragment.class);
        int vId = v.getId();
        switch (vId) {
            // The same button deletes, or saves when mode is 2; deleteImage makes that choice.
            case R.id.right_tv:
                deleteImage();
                break;
            case R.id.title_back_tv:
                ((BaseHftActivity) getActivity()).onBackPressed();
                break;
        }
    }

    /**
     * Returns null when no URLs were given or all have been deleted, otherwise the URL at the
     * pager's current item.
     */
    public String getCurrentImageUrl() {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            return imageUrls.get(viewPager.getCurrentItem());
        } else {
            return null;
        }
    }

    /**
     * In mode 2 logs an analytics event and saves the current image. Otherwise the host, which
     * must be a SingleAlbumActivity, shows a confirm dialog whose positive action removes the
     * current image.
     */
    private void deleteImage() {
        if(mode == 2){
            StatisHelper.onEventPa("CLICK_ESFXQ_TPBC");
            saveImage();
        } else {
            ((SingleAlbumActivity) getActivity()).showConfirmDialog("提示", "确定删除该照片吗?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ScalableViewPagerFragment.class);
                    if (viewPager != null) {
                        int index = viewPager.getCurrentItem();
                        // Before removal, sets the button for the image that will slide into this
                        // position, if one follows it.
                        if (index + 1 <= imageUrls.size() - 1) {
                            updateActionVisibility(index + 1);
                        }
                        // Detaches the adapter before the lists shrink; setData rebinds the pager
                        // to the shortened list further down.
                        viewPager.setAdapter(null);
                        AssetUtils.deleteFile(imageUrls.get(index));
                        imageUrls.remove(index);
                        if (imageInfos != null) {
                            imageInfos.remove(index);
                        }
                        // Uses the size of imageInfos when present, so the wrap check follows the
                        // status list.
                        int remaining = imageInfos != null ? imageInfos.size() : imageUrls.size();
                        // remaining equals index only when the last image was removed. Example:
                        // with three images, deleting index 2 leaves remaining 2, so the pager
                        // wraps to 0. Deleting index 1 leaves remaining 2, so index stays 1 and
                        // shows the former third image.
                        if (remaining == index) {
                            // With nothing left, the activity gets the empty list and navigation
                            // goes back; returning here skips the rebind and the second notify
                            // below.
                            if (remaining == 0) {
                                SingleAlbumActivity activity = (SingleAlbumActivity) getActivity();
                                if (activity != null) {
                                    activity.setImageUrls(imageUrls);
                                }
                                if (imageUrls.size() == 0) {
                                    ((BaseHftActivity) getActivity()).onBackPressed();
                                }
                                return;
                            }
                            index = 0;
                        }
                        updateActionVisibility(index);

                        // Passing the fragment as tap listener keeps photo taps toggling the title
                        // after the rebind.
                        viewPager.setData(imageUrls, R.drawable.default_img, ScalableViewPagerFragment.this, pageLabel);
                        viewPager.setCurrentItem(index);
                        if (imageUrls.size() == 0 && titleVisible) {
                            fadeView(titleLayout, 0.0f, 1.0f, 300);
                            titleLayout.setVisibility(View.VISIBLE);
                            rightButton.setVisibility(View.GONE);
                        }

                        if (getActivity() instanceof SingleAlbumActivity && imageInfos != null) {
                            // This runs only when the activity is a SingleAlbumActivity with image
                            // infos and shows the memo of the image now displayed.
                            String memo = imageInfos.get(index).getMemo();
                            // Hides the activity's memo text when the image now shown has no memo,
                            // otherwise shows that memo.
                            if(TextUtils.isEmpty(memo) || "".equals(memo)){
                                ((SingleAlbumActivity) getActivity()).memoText.setVisibility(View.GONE);
                            }else {
                                ((SingleAlbumActivity) getActivity()).memoText.setText(memo);
                                ((SingleAlbumActivity) getActivity()).memoText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs after each confirmed delete, even when the pager is null, so the
                    // activity holds the shortened list.
                    SingleAlbumActivity activity = (SingleAlbumActivity) getActivity();
                    if (activity != null) {
                        activity.setImageUrls(imageUrls);
                    }
                    if (imageUrls.size() == 0) {
                        ((BaseHftActivity) getActivity()).onBackPressed();
                    }
                }
            }, null);
        }
    }

    /**
     * Saves the current image off the main thread and reports success on the main thread.
     */
    private void saveImage() {
        // The URL is read at call time on the calling thread; only the save inside map runs on the
        // io scheduler.
        io.reactivex.Flowable.just(imageUrls.get(viewPager.getCurrentItem()))
                /**将图片保存到本地*/
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String url) throws Exception {
                        imageSaver.saveToGallery(getContext(), url);
                        return url;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String res) throws Exception {
                        // The fragment may have been detached while saving, so the dialog is shown
                        // only if an activity is still attached.
                        BaseHftActivity hostActivity = (BaseHftActivity) getActivity();
                        if (hostActivity != null) {
                            hostActivity.showListDialog("保存成功",R.string.ic_down_over);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The image could not be saved; nothing is shown.
                    }
                });
    }


}
