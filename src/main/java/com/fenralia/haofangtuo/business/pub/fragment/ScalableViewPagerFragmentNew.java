/*
 * Shows image URLs in a zoomable pager with a title bar, an optional delete button and a cover
 * picker. The cover is a 0-based index, coverIndex. It starts from the arguments, changes when the
 * choose layout is tapped, shifts when images are deleted and is read back through getCoverIndex.
 * A check icon follows the pager, since each page change compares the current page against
 * coverIndex. Deleting goes through a NewSingleAlbumActivity confirm dialog, removes the file and
 * the matching entries from both lists, then hands both lists to that activity.
 */
package com.fenralia.haofangtuo.business.pub.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.pub.NewSingleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.adapter.NewZoomInOutViewPager;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.fenralia.haofangtuo.widget.ZoomInOrZoomOutViewPager;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.util.AssetUtils;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

@Instrumented
public class ScalableViewPagerFragmentNew extends BaseHftFragment implements View.OnClickListener,
        PhotoViewAttacher.OnPhotoTapListener {
    // title
    private IconFontTextView backButton;
    private TextView pageLabel;
    private TextView rightButton;
    /**
     * Drawn checked when the current page is the cover, unchecked otherwise.
     */
    private ImageView photoCheckBox;
    private RelativeLayout titleLayout;
    // body
    private NewZoomInOutViewPager viewPager;
    private EndlessCircleIndicator circleIndicator;
    private LinearLayout chooseLayout;
    private ArrayList<String> imageUrls;
    private ArrayList<PubImageBean> imageInfos;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;


    private TextView chooseTip;
    /**
     * -1 means no cover and is set again once every image is deleted.
     */
    private int coverIndex = -1;

    private OnPositionChangeListener indexListener;

    public interface OnPositionChangeListener {
        void onPositionChanged(int index, int max);
    }

    /**
     * Read in setupViews during onCreateView, so set them before the view is created.
     */
    private boolean titleVisible = true;
    private boolean indicatorVisible = true;
    private boolean deletable = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scalable_view_pager_new, null);

        // title
        backButton = (IconFontTextView) rootView.findViewById(R.id.title_back_tv);
        backButton.setOnClickListener(this);
        pageLabel = (TextView) rootView.findViewById(R.id.title_pagelabel_tv);
        rightButton = (TextView) rootView.findViewById(R.id.right_tv);
        rightButton.setOnClickListener(this);
        photoCheckBox = (ImageView) rootView.findViewById(R.id.photo_checkbox);
        chooseLayout = (LinearLayout) rootView.findViewById(R.id.choose_ll);
        chooseLayout.setOnClickListener(this);
        chooseTip = (TextView) rootView.findViewById(R.id.choose_tip);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_rl);

        // body
        viewPager = (NewZoomInOutViewPager) rootView.findViewById(R.id.scalable_view_pager);
        circleIndicator = (EndlessCircleIndicator) rootView.findViewById(R.id.scalable_view_pager_circle_indicator);

        setupViews();

        return rootView;
    }

    private void setupViews() {
        // title
        if (deletable) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("删除");
        } else {
            rightButton.setVisibility(View.GONE);
        }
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

        // Read from the arguments, after the URLs; it is null when the key is absent.
        imageInfos = getArguments().getParcelableArrayList("imageindoorinfo");

        if (indicatorVisible) {
            bindIndicator(imageUrls.size(), viewPager);
        }
        // Runs before setCurrentItem, so its first comparison uses the pager's item before the
        // jump to the start position; later pages reach the listener it installs.
        initCoverState();

        viewPager.setCurrentItem(currentPosition);
    }

    private void initCoverState() {
        // getInt gives 0 for a missing key, so without this argument the first image is the cover,
        // not -1.
        coverIndex = getArguments().getInt("coverIndoorImgPosition");
        // 初始化封面位置
        if (viewPager.getCurrentItem() == coverIndex) {
            photoCheckBox.setImageResource(R.drawable.checked_photo);
        } else {
            photoCheckBox.setImageResource(R.drawable.un_checked_photo);
        }
        // The check icon is updated on every page change, whether or not a listener is set;
        // currIndex is treated as 1-based, hence currIndex - 1 against the 0-based coverIndex.
        viewPager.setOnPagerIndexChangeListener(new NewZoomInOutViewPager.OnPagerIndexChangeListener() {
            @Override
            public void onPagerIndexChanged(int currIndex, int maxCount) {
                if (indexListener != null) {
                    indexListener.onPositionChanged(currIndex, maxCount);
                }
                // 选择封面实现
                if (currIndex - 1 == coverIndex) {
                    photoCheckBox.setImageResource(R.drawable.checked_photo);
                } else {
                    photoCheckBox.setImageResource(R.drawable.un_checked_photo);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends the listener the 1-based current page and the page count when a listener is set.
        if (indexListener != null) {
            indexListener.onPositionChanged(viewPager.getCurrentItem() + 1, viewPager.getCount());
        }
    }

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

    /**
     * Callers set the final visibility themselves because the animation only changes drawing.
     */
    private void fadeView(View view, float fromAlpha, float toAlpha, long duration) {
        Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Fades the title bar in or out over 300 ms, keeping its space while hidden.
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
        CrashTrail.getInstance().onClickEventEnter(v, ScalableViewPagerFragmentNew.class);
        int vId = v.getId();
        switch (vId) {
            case R.id.right_tv:
                deleteImage();
                break;
            case R.id.title_back_tv:
                ((BaseHftActivity) getActivity()).onBackPressed();
                break;
            // Makes the current page the cover; only the current page's state is drawn, so the
            // previous cover needs no update.
            case R.id.choose_ll:
                photoCheckBox.setImageResource(R.drawable.checked_photo);
                coverIndex = viewPager.getCurrentItem();
                break;
        }
    }

    /**
     * The host must be a NewSingleAlbumActivity; the confirm action does the removal.
     */
    private void deleteImage() {
        ((NewSingleAlbumActivity) getActivity()).showConfirmDialog("提示", "确定删除该照片吗?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ScalableViewPagerFragmentNew.class);
                if (viewPager != null) {
                    // 0-based page being removed; after the rebind the pager is asked for the same
                    // index, which now holds the next image.
                    int index = viewPager.getCurrentItem();
                    viewPager.setAdapter(null);
                    AssetUtils.deleteFile(imageUrls.get(index));
                    imageUrls.remove(index);
                    // Removed at the same index so imageInfos stays aligned with imageUrls.
                    imageInfos.remove(index);

                    viewPager.setData(imageUrls, R.drawable.default_img, ScalableViewPagerFragmentNew.this, pageLabel);
                    viewPager.setCurrentItem(index);
                    if (imageUrls.size() == 0 && titleVisible) {
                        fadeView(titleLayout, 0.0f, 1.0f, 300);
                        titleLayout.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                    }

                    // Deleting the cover resets it to the first image but draws the icon
                    // unchecked, since the page shown may not be index 0; the check at the end
                    // redraws it when it is.
                    if (index == coverIndex) {
                        coverIndex = 0;
                        photoCheckBox.setImageResource(R.drawable.un_checked_photo);
                    }
                    if (viewPager.getCount() == 0) {
                        photoCheckBox.setVisibility(View.GONE);
                        chooseTip.setVisibility(View.GONE);
                    } else {
                        photoCheckBox.setVisibility(View.VISIBLE);
                        chooseTip.setVisibility(View.VISIBLE);
                    }
                    // Whenever exactly one page remains, the icon is shown checked.
                    if(viewPager.getCount() == 1){
                        photoCheckBox.setImageResource(R.drawable.checked_photo);
                    }

                    // Shifts the cover down when an earlier image is removed, so it keeps pointing
                    // at the same image. Example: cover 3, delete index 1, and the cover becomes
                    // 2.
                    if (index < coverIndex) {
                        coverIndex--;
                    }

                    onResume();

                    LogUtil.log("devuser", "1111111coverIndex------" + coverIndex);
                    LogUtil.log("devuser", "111111index------" + index);
                    // Example: cover 1, delete index 0; the cover shifts to 0, the page now shown,
                    // so the icon is checked. Deleting the cover at index 0 also ends here
                    // checked, with the new first image as cover.
                    if (index == coverIndex) {
                        photoCheckBox.setImageResource(R.drawable.checked_photo);
                    }
                }

                // Passes both lists to the activity after each confirmed delete.
                NewSingleAlbumActivity activity = (NewSingleAlbumActivity) getActivity();
                if (activity != null) {
                    activity.updateImages(imageUrls, imageInfos);
                }
                // 所有图片都删除完后处理
                if (imageUrls.size() == 0) {
                    // Lets getCoverIndex callers see that no cover remains.
                    coverIndex = -1;
                    ((BaseHftActivity) getActivity()).onBackPressed();
                }
            }
        }, null);
    }

    // 选中图片索引封面
    public int getCoverIndex() {
        // 0-based position in the current list, or -1 after all images are deleted.
        return coverIndex;
    }

}
