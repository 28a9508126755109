/*
 * A ViewPager that pauses an external BannerHandler whenever the user touches it, and starts the
 * handler only when the adapter has more than one page. Every touch event goes through a
 * GestureDetector before normal dispatch. Only onDown acts, by stopping the handler; the other
 * gesture callbacks do nothing. The handler is supplied from outside through
 * setmBannerScrollHandler, and setScrollSwitchDelay, startScroll and stopScroll do nothing until
 * it is set.
 */
package com.melbetor.android.library.widget.cuslayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melbetor.android.library.widget.imageviewpager.BannerHandler;

public class CusLayoutViewPager extends ViewPager implements GestureDetector.OnGestureListener {

    /**
     * Kept alongside setAdapter so startScroll can check the page count.
     */
    private PagerAdapter mPageAdapter;
    private Context mContext;
    private GestureDetector mGestureDetector;
    // 轮播多张图片切换
    private BannerHandler mBannerScrollHandler;

    public CusLayoutViewPager(Context context) {
        super(context);
        initContext(context);
    }

    public CusLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context) {
        mContext = context;
        mGestureDetector = new GestureDetector(mContext, this);
    }

    public PagerAdapter getViewPagerAdapter() {
        return mPageAdapter;
    }

    public BannerHandler getmBannerScrollHandler() {
        return mBannerScrollHandler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes: its result is ignored and the event still reaches the pager.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 用户手指按下
        stopScroll();
        // The return value has no effect on dispatch, since dispatchTouchEvent ignores the
        // detector's result.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void setDataAdapter(PagerAdapter pageAdapter) {
        mPageAdapter = pageAdapter;
        this.setAdapter(mPageAdapter);
    }

    public void setScrollSwitchDelay(long scrollSwitchDelay) {
        if (mBannerScrollHandler != null) {
            mBannerScrollHandler.setSwitchDelay(scrollSwitchDelay);
        }
    }

    public void setmBannerScrollHandler(BannerHandler mBannerScrollHandler) {
        this.mBannerScrollHandler = mBannerScrollHandler;
    }

    public void startScroll() {
        int count = mPageAdapter != null ? mPageAdapter.getCount() : 0;
        // Both adapters in this package report at least 1 page, so a single page never starts
        // auto-switching.
        if (mBannerScrollHandler != null && count > 1) {
            mBannerScrollHandler.start();
        }
    }

    public void stopScroll() {
        if (mBannerScrollHandler != null) {
            mBannerScrollHandler.stop();
        }
    }
}
