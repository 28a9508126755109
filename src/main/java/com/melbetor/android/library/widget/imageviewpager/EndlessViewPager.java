/*
 * A ViewPager that passes every touch to a GestureDetector: touch-down pauses auto scroll, and a
 * tap is reported as a click on the current photo, mapped back into the list with a modulo.
 * setData and setDataZuFang store the list and handle, then install one of the two endless
 * adapters and hand it this pager. Auto scroll is run by a BannerHandler set from outside.
 * Starting it needs more than one photo, and with one or no photo, touches are consumed without
 * paging.
 */
package com.melbetor.android.library.widget.imageviewpager;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenralia.pauilibrary.R;
import com.fenralia.haofangtuo.widget.imageviewpager.ImageHandle;
import com.fenralia.haofangtuo.widget.imageviewpager.ZuFangImageHandle;

import java.util.List;

public class EndlessViewPager extends ViewPager implements GestureDetector.OnGestureListener {
    private GestureDetector mGestureDetector;
    private ImageHandle mImageHandle;
    private List<String> mList;
    private BannerHandler mBannerScrollHandler;

    /**
     * Set only by setDataZuFang; taps are still reported through mImageHandle, not this field.
     */
    private ZuFangImageHandle mZufangHandle;

    public EndlessViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndlessViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), this);
    }

    public BannerHandler getmBannerScrollHandler() {
        return mBannerScrollHandler;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Pausing here keeps auto scroll from switching pages under the finger; onTouchEvent
        // ignores the detector's result, so these false returns do not change dispatch.
        stopScroll();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 处理一些可能的异常
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            // An IllegalArgumentException from the superclass is printed and treated as no
            // interception, so the event goes on to the child.
            intercept = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return intercept;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mImageHandle != null && mList != null && mList.size() != 0) {
            // Example: 4 photos and current item 2002 give index 2, the third photo.
            int needPosition = getCurrentItem() % mList.size();
            mImageHandle.onItemClick(mList.get(needPosition), needPosition);
        }
        return false;
    }

    /**
     * 根据手势 暂停滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so pausing and taps work even when paging is
        // blocked below.
        mGestureDetector.onTouchEvent(event);
        // 只有一张或没有图片时 不允许滑动
        if (mList != null && mList.size() <= 1) {

            // Consuming the event without calling the superclass stops any swipe; a null list
            // falls through to normal paging.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setData(FragmentActivity activity, List<String> photos, ImageHandle imageHandle) {
        setData(activity, photos, imageHandle, R.layout.lib_image_viewpager_item);
    }

    /**
     * The adapter gets this pager so it can compare requested positions with the current item.
     */
    public void setData(FragmentActivity activity, List<String> photos, ImageHandle imageHandle,
                        int itemRes) {
        mList = photos;
        mImageHandle = imageHandle;

        EndlessFragmentPagerAdapter adapter = new EndlessFragmentPagerAdapter(activity, photos,
                imageHandle, itemRes, this);
        setAdapter(adapter);

    }

    public void setDataZuFang(FragmentActivity activity, List<String> photos, ZuFangImageHandle imageHandle) {
        setDataZuFang(activity, photos, imageHandle, R.layout.lib_zufang_image_viewpager_item);
    }

    public void setDataZuFang(FragmentActivity activity, List<String> photos, ZuFangImageHandle imageHandle,
                              int itemRes) {
        mList = photos;
        mZufangHandle = imageHandle;

        EndlessZuFangPagerAdapter adapter = new EndlessZuFangPagerAdapter(activity, photos,
                imageHandle, itemRes, this);
        setAdapter(adapter);

    }

    /**
     * Keeps the current loop block and jumps to item within it without animation; example: 5
     * photos, current 2503 and item 1 give 2501. A non-empty list is needed, or the division
     * fails.
     */
    public void setFixedCurrentItem(int item) {
        int index = (getCurrentItem() / mList.size()) * mList.size() + item;
        setCurrentItem(index, false);
    }

    /**
     * 设置点击事件
     */
    public void setItemClick(ImageHandle imageHandle) {
        mImageHandle = imageHandle;
    }

    // 设置滚动延时
    public void setScrollSwitchDelay(long delay) {
        // The delay is dropped if no handler has been set yet, so set the handler first.
        if (mBannerScrollHandler != null) {
            mBannerScrollHandler.setSwitchDelay(delay);
        }
    }

    public void setmBannerScrollHandler(BannerHandler mBannerScrollHandler) {
        this.mBannerScrollHandler = mBannerScrollHandler;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // With fewer than two photos, or with no list or handler, auto scroll is not started.
        if (mBannerScrollHandler != null && mList != null && mList.size() > 1) {
            mBannerScrollHandler.start();
        }
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (mBannerScrollHandler != null) {
            mBannerScrollHandler.stop();
        }
    }
}
