/*
 * Shows a list of image URLs through an EndlessFragmentPagerAdapter and drives an optional
 * BannerHandler auto-scroll. setData stores the list and ImageHandle and installs the adapter. For
 * a non-empty list it also jumps to a page in the middle of the adapter's range. Every touch
 * reaches a GestureDetector first: a press stops auto-scroll, and a single tap reports the URL and
 * its list index. Swiping is blocked for lists of one or fewer items, and the scroll methods do
 * nothing until setmBannerScrollHandler has supplied a handler.
 */
package com.fenralia.haofangtuo.widget.imageviewpager;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.widget.imageviewpager.BannerHandler;
import com.melbetor.android.library.widget.imageviewpager.EndlessFragmentPagerAdapter;

import java.util.List;

public class EndlessViewPager extends ViewPager implements GestureDetector.OnGestureListener {
    private GestureDetector mGestureDetector;
    private ImageHandle mImageHandle;
    private BannerHandler mBannerScrollHandler;
    /**
     * Holds the list given to setData and stays null until then. Its size drives the tap-to-index
     * mapping, the single-page swipe block and the auto-scroll guard.
     */
    private List<String> mList;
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from ViewPager's interception is printed and swallowed, and
        // the pager then does not intercept that event.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees each event even when paging is blocked below, so taps and
        // stop-on-press still work with a single image.
        mGestureDetector.onTouchEvent(ev);
        // With zero or one item the event is consumed without paging. A null list, before setData,
        // keeps normal ViewPager behavior.
        if (mList != null && mList.size() <= 1) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Any press stops auto-scroll, and nothing in this class restarts it, so callers must call
        // startScroll again.
        stopScroll();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mImageHandle != null && mList != null && mList.size() != 0) {
            // The page number wraps onto the list: with 4 URLs, page 1005 maps to 1005 % 4 = 1.
            int position = getCurrentItem() % mList.size();
            mImageHandle.onItemClick(mList.get(position),position);
        }
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setData(FragmentActivity activity, List<String> list, ImageHandle handle) {
        setData(activity, list, handle, R.layout.lib_image_viewpager_item);
    }


    /**
     * The list and handle are stored before the adapter is built, so touch handling sees them at
     * once. A null or empty list sets no starting page.
     */
    public void setData(FragmentActivity activity, List<String> list, ImageHandle handle, int layout) {
        mList = list;
        mImageHandle = handle;
        setAdapter(new EndlessFragmentPagerAdapter(activity, list, handle, layout, this));
        // The adapter repeats the list LOOPS_COUNT times (pages 0 to 3 are blank until a later one is
        // made): the pager starts in the middle of the loops, as its page numbers in the thousands say.
        if (list != null && list.size() > 0)
            setCurrentItem(list.size() * EndlessFragmentPagerAdapter.LOOPS_COUNT / 2, false);
    }


    public BannerHandler getmBannerScrollHandler() {
        return mBannerScrollHandler;
    }

    public void setmBannerScrollHandler(BannerHandler mBannerScrollHandler) {
        this.mBannerScrollHandler = mBannerScrollHandler;
    }

    /**
     * Needs a handler and at least two items, so a single image never auto-scrolls.
     */
    public void startScroll() {
        if (mBannerScrollHandler != null && mList != null && mList.size() > 1) {
            mBannerScrollHandler.start();
        }
    }

    public void stopScroll() {
        if (mBannerScrollHandler != null) {
            mBannerScrollHandler.stop();
        }
    }

    /**
     * Ignored until a handler has been set, so call setmBannerScrollHandler before this.
     */
    public void setScrollSwitchDelay(long delay) {
        if (mBannerScrollHandler != null) {
            mBannerScrollHandler.setSwitchDelay(delay);
        }
    }
}
