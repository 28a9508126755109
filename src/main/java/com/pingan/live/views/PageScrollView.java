/*
 * Lets the user drag a horizontal page between two resting scroll positions, 0 and the right end,
 * and snaps to one of them on release. The starting scrollX of each gesture, recorded in
 * onInterceptTouchEvent or in onScrollChanged, is compared at ACTION_UP with the final scrollX
 * against a quarter of the shorter screen side. A drag past that threshold snaps to an edge and
 * posts a SHOW_TOGGLE or HIDE_TOGGLE LiveActionEvent on EventBus. Touches inside a fixed rectangle
 * at the screen's right edge also report a tap through MyUpListener, or a long press through
 * MyLongClickListener after one second held still.
 */
package com.pingan.live.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.LiveActionEvent;
import com.prirora.livesdk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 小屏播放时的拖动
 */
public class PageScrollView extends HorizontalScrollView {

    private static final String TAG = PageScrollView.class.getSimpleName();

    private boolean defaultPositon = false; // 设置为默认的位置，靠边还是靠中间
    /**
     * scrollX at the start of the current gesture, the base from which ACTION_UP measures the
     * drag.
     */
    private int actionDownScrool;
    /**
     * True while the finger is down and within 15 px of where it landed; the long-press runnable
     * checks it.
     */
    private boolean isDown = false;
    /**
     * Set when the long press fires, so the following ACTION_UP does not also report a tap.
     */
    private boolean isLongClick = false;

    /**
     * Touch-down coordinates, used for the rectangle test and the 15 px move tolerance.
     */
    private float startX, startY;
    private boolean enableScrolling = true;

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyUpListener(MyUpListener myUpListener) {
        this.mMyUpListener = myUpListener;
    }

    MyUpListener mMyUpListener;

    public void setMyLongClickListener(MyLongClickListener myLongClickListener) {
        mMyLongClickListener = myLongClickListener;
    }

    MyLongClickListener mMyLongClickListener;

    public interface MyUpListener {
        void onMyUpListener();
    }

    public interface MyLongClickListener {
        void onMyLongClickListener();
    }

    private int getMinSizeForScrool() {
        // Drag threshold of a quarter of the shorter screen side; e.g. 1080 by 1920 px gives 270
        // px.
        return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 4;
    }

    /**
     * 取得屏幕当前方向
     */
    private int getOrientation() {

        Configuration cfg = getResources().getConfiguration();
        return cfg.orientation;

    }

    /**
     * 取得屏幕长度,单位像素
     */
    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 取得屏幕高度,单位像素
     */
    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    private int getStartY() {
        int startY = 0;
        // Top of the touch rectangle, taken from a landscape or portrait dimension depending on
        // the current orientation.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            startY = getResources().getDimensionPixelSize(R.dimen.video_small_view_top_offset_land);
        } else
            startY = getResources().getDimensionPixelSize(R.dimen.video_small_view_top_offset);
        return startY;
    }

    private int getEndY() {
        int endY = 0;
        int startY = getStartY();
        endY = startY + getResources().getDimensionPixelSize(R.dimen.video_small_view_height);
        return endY;
    }

    private int getStartX() {
        int startX = 0;
        // The rectangle is as wide as it is tall, both sides using video_small_view_height, and
        // ends at the right screen edge; e.g. a 1080 px screen and a 300 px dimension give x from
        // 780 to 1080.
        startX = getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.video_small_view_height);
        return startX;
    }

    private int getEndX() {
        int endX = 0;
        endX = getScreenWidth();
        return endX;
    }

    /**
     * 初始化默认位置
     */
    public void setDefaultPositon(boolean value) {
        defaultPositon = value;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 初始化设置为最右边位置
        if (defaultPositon) {
            // While defaultPositon is set, any scroll that leaves scrollX off 0 jumps to the right
            // end; smooth scrolling is off during fullScroll so the jump is instant, then back on
            // so later smoothScrollTo calls still animate.
            actionDownScrool = getScrollX();
            if (actionDownScrool != 0) {
                setSmoothScrollingEnabled(false);
                fullScroll(View.FOCUS_RIGHT);
                setSmoothScrollingEnabled(true);
            }
        }
    }

    public void showOutsideView() {
        // smoothScrollTo clamps to the largest scroll the content allows, so passing the screen
        // width lands on the right end.
        smoothScrollTo(getScreenWidth(), 0);
        EventBus.getDefault().post(new LiveActionEvent(LiveActionEvent.LiveActionEventType.HIDE_TOGGLE));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN ends the forced default position, so user drags are no longer pinned
        // right, and records the gesture's starting scrollX.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (defaultPositon) {
                defaultPositon = false;
            }
            actionDownScrool = getScrollX();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = 0, y = 0;
        int action = ev.getAction();
        // With scrolling disabled every event is consumed here without reaching
        // HorizontalScrollView, so the page cannot move and no tap or long press is reported.
        if (!enableScrolling) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDown = true;
                isLongClick = false;
                startX = ev.getX();
                startY = ev.getY();
                // The long-press timer starts only for a touch-down strictly inside the rectangle;
                // its bounds are in screen pixels while getX/getY are relative to this view, so
                // they line up when the view sits at the screen's top-left.
                if (startX > getStartX() && startX < getEndX() && startY > getStartY() && startY < getEndY()) {
                    this.postDelayed(runnable, 1000);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Moving 15 px or more from the down point cancels the pending long press; coming
                // back within 15 px sets isDown again but does not restart the timer.
                if (spacing(moveX, moveY, startX, startY) < 15f) {
                    isDown = true;
                } else {
                    isDown = false;
                    this.removeCallbacks(runnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                isDown = false;
                this.removeCallbacks(runnable);
                // 根据位移决定滚动的结束位置
                int scrollEndX = getScrollX();
                ZNLog.d(TAG, "onTouchEvent() called : actionDownScrool=" + actionDownScrool
                        + " scrollEndX = " + scrollEndX + " getMinSizeForScrool()=" + getMinSizeForScrool());
                // With a 270 px threshold: a gesture from scrollX 1080 ending at 700 (delta -380)
                // goes to 0 and posts SHOW_TOGGLE; one from 0 ending at 300 (delta +300) goes
                // right and posts HIDE_TOGGLE; a smaller drag returns right if it began past 270,
                // else to 0.
                if (scrollEndX - actionDownScrool < -getMinSizeForScrool()) {
                    smoothScrollTo(0, 0);
                    EventBus.getDefault().post(new LiveActionEvent(LiveActionEvent.LiveActionEventType.SHOW_TOGGLE));
                } else if (scrollEndX - actionDownScrool > getMinSizeForScrool()) {
                    showOutsideView();
                } else {
                    int scrollToX = 0;
                    if (actionDownScrool > getMinSizeForScrool()) {
                        scrollToX = getScreenWidth();
                    }
                    smoothScrollTo(scrollToX, 0);
                }
                x = ev.getX();
                y = ev.getY();
                // A release inside the rectangle counts as a tap only when no long press fired
                // during this gesture.
                if (x > getStartX() && x < getEndX() && y > getStartY() && y < getEndY() && mMyUpListener != null&&!isLongClick) {
                    mMyUpListener.onMyUpListener();
                }
                System.out.println("endX:" + x + " endY:" + y);
                System.out.println("startX:" + getStartX() + " endX:" + getEndX() + " startY:" + getStartY() + " endY:" + getEndY());
                // Returning true skips HorizontalScrollView's own ACTION_UP handling, so its fling
                // cannot carry the page past the chosen snap position.
                return true;

            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        // 禁用滚动时，页面停留在主页
        if (!enableScrolling) {
            // Disabling first moves the page to the right end and posts HIDE_TOGGLE; the flag then
            // makes onTouchEvent swallow further touches.
            showOutsideView();
        }
        this.enableScrolling = enableScrolling;
    }

    /**
     * 两点的距离
     */
    private float spacing(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return FloatMath.sqrt(x * x + y * y);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs one second after a touch-down inside the rectangle and reports a long press
            // only if the finger is still down and has not moved 15 px away; otherwise ACTION_MOVE
            // or ACTION_UP has cleared isDown or removed this callback.
            if (mMyLongClickListener != null && isDown) {
                isLongClick = true;
                mMyLongClickListener.onMyLongClickListener();
            }
        }
    };
}
