/*
 * Shows a list of image URLs in an endless pager with a dot indicator, an optional action button
 * and optional automatic scrolling. Callers set it up through the setters before the view is
 * created, because setupViews reads those fields only once, during onCreateView. Image loading and
 * taps go through an ImageHandle passed to the pager, which forwards clicks to the registered
 * OnItemClickListener. Auto-scroll is a Handler message with what equal to 1 that advances the
 * pager by one item and posts itself again. The loop ends when autoScroll is false or when
 * onDestroyView removes the pending messages.
 */
package com.fenralia.haofangtuo.business.pub.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofangtuo.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofangtuo.widget.imageviewpager.ImageHandle;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

public class HftViewPagerFragment extends BaseHftFragment {
    private FragmentActivity hostActivity;

    private final int defaultPosition = 1;

    private boolean autoScroll = false;

    /**
     * Delay in milliseconds between auto-scroll steps, so 5000 gives one step every five seconds.
     */
    private int scrollInterval = 5000;

    private int defaultImage = R.drawable.lib_default_img_big;

    private ArrayList<String> imageUrls;

    private EndlessViewPager viewPager;

    private EndlessCircleIndicator indicator;

    private Button actionButton;

    private OnItemClickListener onItemClickListener;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;


    private boolean showButton;

    private String buttonText;

    private int indicatorPadding;

    private boolean bannerMode =false;



    /**
     * Each message with what equal to 1 moves the pager one page forward with animation and
     * schedules the next step. Once autoScroll turns false, the next message is ignored and not
     * posted again, which ends the loop.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what && autoScroll) {
                int position = viewPager.getCurrentItem();
                position++;
                viewPager.setCurrentItem(position, true);
                startAutoScroll();
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lib_image_viewpager, container, false);

        actionButton = (Button) rootView.findViewById(R.id.auth_icon);
        indicator = (EndlessCircleIndicator) rootView.findViewById(R.id.fixed_indicator);
        viewPager = (EndlessViewPager) rootView.findViewById(R.id.image_viewpager);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // The button is shown only when showButton is set. Its text replaces the layout's text
        // only when buttonText is not empty.
        if (showButton)  {
            actionButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(buttonText))
                actionButton.setText(buttonText);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        // hostActivity is already set here, because onAttach runs before onCreateView.
        viewPager.setData(hostActivity,imageUrls,new ImageHandle() {
            @Override
            public void onItemClick(String url, int position) {
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick(position,url);
            }

            @Override
            public void loadImage(ImageView imageView, String url, int position) {
                imageView.setScaleType(scaleType);
                // Banner mode passes the banner default drawable to the loader; otherwise the
                // generic large default is passed.
                if (bannerMode) {

                    ImageLoader.displayImage(imageView, url, R.drawable.first_page_banner_default_bg );
                }
                else {
                    ImageLoader.displayImage(imageView, url, R.drawable.lib_default_img_big);
                }
            }
        });
        // A null list counts as zero pages for the indicator.
        indicator.setCount(null == imageUrls ? 0 : imageUrls.size());
        indicator.setViewPager(viewPager);
        // Only a positive indicatorPadding changes the padding, and it sets the bottom only; the
        // other three sides are fixed at 10 pixels.
        if (indicatorPadding > 0)
            indicator.setPadding(10,10,10,indicatorPadding);

        // Banner mode centres the indicator, stops right alignment and takes its stroke and fill
        // colours from resources.
        if (bannerMode){
            defaultImage = R.drawable.banner;
            indicator.setCentered(true);
            indicator.setGravityRight(false);
            indicator.setStrokeColor(getResources().getColor(R.color.filter_tv_focus_color));
            indicator.setFillColor(getResources().getColor(R.color.default_orange_color));
        }
        // Auto-scroll starts only with at least two images, since a single page has nowhere to
        // move.
        if (autoScroll && null != imageUrls && imageUrls.size() > 1)
            startAutoScroll();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;

    }

    @Override
    public void onDestroyView() {
        // Removing the pending what-1 messages ends the scroll loop, so the handler no longer
        // drives a viewPager whose view has been destroyed.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    /**
     * A null or empty list is logged and ignored, which leaves any earlier list in place.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        if (null == imageUrls || imageUrls.size() == 0) {
            LogUtil.log("ViewPagerFragment"," img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrls;
    }

    public void setBannerMode(boolean bannerMode) {
        this.bannerMode = bannerMode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }


    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }



    /**
     * Posts one what-1 message after scrollInterval milliseconds; handleMessage calls this again
     * after each step to keep the loop going.
     */
    private void startAutoScroll() {
        if (null != handler) {
            handler.sendEmptyMessageDelayed(1, scrollInterval);
        }
    }

    /**
     * Receives the page position and the URL of a tapped image, with the position first, the
     * reverse of ImageHandle.onItemClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int item, String url);
    }




}
