/*
 * Shows a list of image URLs in an endless pager with a circle indicator, an optional card layout
 * and an optional auth button, and can advance pages on a timer. The setters only store fields,
 * and setupViews, run from onCreateView, reads them, so they must be called before the view is
 * created. Image loading and taps go through an ImageHandle, which displays images with
 * ImageLoader and forwards taps to OnItemClickListener. Page selections reach
 * OnPageSelectedListener through the indicator. Auto-play is a self-rescheduling Handler message
 * that onDestroy cancels, and onPause/onResume pause and resume the image request for each URL.
 */
package com.fenralia.haofangtuo.business.pub.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofangtuo.widget.imageviewpager.ImageHandle;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

/**
 * viewpager.
 */
public class ViewPagerFragment extends BaseHftFragment {
    public EndlessViewPager viewPager;
    private EndlessCircleIndicator indicator;
    /**
     * Set in onAttach and passed to the pager in setupViews.
     */
    private FragmentActivity hostActivity;

    private ArrayList<String> imageUrls;

    private boolean autoPlay = false;
    /**
     * Delay in milliseconds between auto-play steps; it is read each time a message is queued, so
     * a new value applies from the next step.
     */
    private int interval = 5000;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int placeholder = R.drawable.lib_default_img_big;
    private boolean centered = false;
    /**
     * Most recent ImageView given to loadImage; onDestroy cancels the display for this view only.
     */
    private ImageView lastImageView;
    private ImageHandle imageHandle;

    public static interface OnItemClickListener {
        void onItemClick(int position, String banner);
    }

    public static interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * Message 1 drives auto-play. Each one advances the pager by one page when autoPlay is on,
     * then always queues the next message, so once started the chain runs every interval until
     * stopAutoPlay removes pending messages. With interval 5000 and current item 3, the pager
     * moves to item 4 five seconds later and another message is queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                if (autoPlay) {
                    int item = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(item, true);
                }
                scheduleNext();
            }
        }
    };
    private boolean hideIndicator = false;
    private boolean cardStyle = false;
    private OnItemClickListener itemClickListener;
    private OnPageSelectedListener pageSelectedListener;
    private int indicatorPadding;
    private boolean showAuth;
    private Button authButton;
    private String authText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.lib_image_viewpager, null);
        viewPager = (EndlessViewPager) layout.findViewById(R.id.image_viewpager);
        indicator = (EndlessCircleIndicator) layout.findViewById(R.id.fixed_indicator);
        authButton = (Button)layout.findViewById(R.id.auth_icon);
        setupViews();
        return layout;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Pauses outstanding loads for every URL while the fragment is paused; onResume resumes
        // the same URLs.
        if (getImageUrls() != null) {
            for(String url : getImageUrls()){
                ImageLoader.pauseRequest(url);
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if (getImageUrls() != null) {
            for(String url : getImageUrls()){
                ImageLoader.resumeRequest(url);
            }
        }
    }

    private void setupViews() {
        if (showAuth) {
            authButton.setVisibility(View.VISIBLE);
            // authText replaces the button label only when non-empty; otherwise the layout's text
            // stays.
            if (!TextUtils.isEmpty(authText)) {
                authButton.setText(authText);
            }
        } else {
            authButton.setVisibility(View.GONE);
        }
        // A handle supplied earlier is kept. The default one sets the scale type and URL tag,
        // records the view for cancellation in onDestroy, and picks the placeholder by centered
        // mode.
        if (imageHandle == null) {
            imageHandle = new ImageHandle() {
                @Override
                public void loadImage(ImageView imageView, String url, int position) {
                    imageView.setScaleType(scaleType);
                    imageView.setTag(url);
                    lastImageView = imageView;
                    if (centered) {
                        ImageLoader.displayImage(imageView, url, R.drawable.first_page_banner_default_bg);
                    } else {
                        imageView.setTag(url);
                        ImageLoader.displayImage(imageView, url,
                                R.drawable.lib_default_img_big);

                    }
                }

                @Override
                public void onItemClick(String imageUrl, int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, imageUrl);
                    }
                }
            };
        }
        // Card style inflates pages from card_view_viewpager_item; otherwise the pager's own item
        // layout is used.
        if (cardStyle) {
            viewPager.setData(hostActivity, imageUrls, imageHandle, R.layout.card_view_viewpager_item);
        } else {
            viewPager.setData(hostActivity, imageUrls, imageHandle);
        }
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, ViewPagerFragment.class);
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        if (hideIndicator) {
            indicator.setVisibility(View.GONE);
        }
        // Without URLs the indicator gets a count of 0; setImageUrls never stores an empty list,
        // so imageUrls is either null or has entries.
        indicator.setCount(imageUrls == null ? 0 : imageUrls.size());
        indicator.setViewPager(viewPager);
        // Only the bottom padding can be set; the other three sides are fixed at 10.
        if (indicatorPadding > 0) {
            indicator.setPadding(10, 10, 10, indicatorPadding);
        }
        // Centered mode places the indicator in the middle and takes its stroke and fill colors
        // from resources.
        if (centered) {
            placeholder = R.drawable.banner;
            indicator.setCentered(true);
            indicator.setGravityRight(false);
            indicator.setStrokeColor(getResources().getColor(R.color.filter_tv_focus_color));
            indicator.setFillColor(getResources().getColor(R.color.default_orange_color));
        }
        // Auto-play starts only when there is more than one image, since a single page has nothing
        // to advance to.
        if (autoPlay && imageUrls != null && imageUrls.size() > 1) {
            scheduleNext();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, otherwise this cast throws ClassCastException.
        hostActivity = (FragmentActivity) activity;
    }

    public void setHideIndicator(boolean hide) {
        hideIndicator = hide;
    }

    public void setCardStyle(boolean isCardStyle) {
        cardStyle = isCardStyle;
    }

    public void setCentered(boolean isCentered) {
        this.centered = isCentered;
    }

    public void setShowAuth(boolean isShowAuth) {
        showAuth = isShowAuth;
    }

    public void setAuthText(String text) {
        authText = text;
    }

    /**
     * Takes effect only after onCreateView has created the indicator; before that, or with a null
     * listener, the call does nothing.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null && indicator != null) {
            indicator.setOnPageChangeListener(onPageChangeListener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Queues the first auto-play message after one interval; the handler then keeps rescheduling
     * itself.
     */
    public void startAutoPlay() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, interval);
        }
    }

    /**
     * Removing pending messages ends the self-rescheduling chain, because a new message is only
     * queued while one is being handled.
     */
    public void stopAutoPlay() {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    private void scheduleNext() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, interval);
        }
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * A null or empty list is only logged and leaves the previous URLs in place.
     */
    public void setImageUrls(ArrayList<String> imgurls) {
        if (imgurls != null && imgurls.size() != 0) {
            this.imageUrls = imgurls;
        } else {
            LogUtil.log("ViewPagerFragment", " img urls is empty !!!");
        }
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the message chain so no auto-play step runs against viewPager after the fragment is
        // destroyed.
        stopAutoPlay();
        if (lastImageView != null) {
            ImageLoader.cancelDisplay(lastImageView);
        }
    }
}
