/*
 * A ListView whose rows can be dragged left to a fixed open offset, or flung left toward the
 * screen edge. dispatchTouchEvent records the down point, the touched position and its row view,
 * then on each move sets the isSlide/isClick flags. onTouchEvent acts on those flags: it scrolls
 * the row's content, and on release chooses fling, open or nothing from the horizontal velocity.
 * slidePositions remembers which positions are open, and computeScroll drives the Scroller
 * animation started by slideToDelete. One VelocityTracker is obtained on the first tracked event
 * and recycled on ACTION_UP.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

import java.util.HashMap;

public class SlideListView extends ListView {
    public enum RemoveDirection {
        RIGHT, LEFT
    }

    private  RemoveDirection removeDirection;
    /**
     * Keys are adapter positions; true means openItem left that row open. Closing a row writes
     * false rather than removing the key.
     */
    HashMap<Integer, Boolean> slidePositions = new HashMap<Integer, Boolean>();
    private int touchSlop;
    private int screenWidth;

    private View slidingView;
    /**
     * Set at ACTION_DOWN by pointToPosition and may be INVALID_POSITION, which both touch handlers
     * check before acting.
     */
    private int touchPosition;// touch item position

    private Scroller scroller;

    /**
     * onTouchEvent overwrites downX on each handled move, so during a drag it holds the last x
     * rather than the first.
     */
    private int downX, downY;// touch coordinates

    private boolean isSlide = false;// is sliding or not

    private boolean isClick = false;//判断是否处于点击状态

    /**
     * Horizontal distance of the latest move, positive when the finger moved left.
     */
    private int deltaX;
    private VelocityTracker velocityTracker;

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Full display width is the target scroll offset that slideToDelete animates toward.
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        scroller = new Scroller(context);
        // touchSlop is the system default scroll value
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * listView remove listener
     */
    public interface RemoveListener {
    }

    private  RemoveListener removeListener;

    /**
     * set listView remove Listener
     *
     * @param removeListener
     */
    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackVelocity(ev);
                // While an animation is still running, a new down passes through without
                // retargeting touchPosition or slidingView, so the animation keeps its view.
                if (!scroller.isFinished()) {
                    return super.dispatchTouchEvent(ev);
                }
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                touchPosition = pointToPosition(downX, downY);
                if (touchPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // Children are indexed from the first visible row, e.g. position 12 with first
                // visible 10 gives child 2.
                slidingView = getChildAt(touchPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_UP:
                boolean handled = super.dispatchTouchEvent(ev);
                recycleVelocityTracker();
                return handled;
            case MotionEvent.ACTION_MOVE:
                // For an open row every move is consumed here without reaching the list, so the
                // later ACTION_UP is what closes it in onTouchEvent.
                if (isSlid(touchPosition)) {
                    return true;
                }
                // 600 is in pixels per second. A move is a slide on a fast fling, or when x moved
                // past touchSlop while y stayed within it: with a slop of 16, dx 30 and dy 5 is a
                // slide.
                if (Math.abs(getScrollVelocity()) > 600 || (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop)) {
                    isSlide = true;
                    isClick = false;
                } else if (Math.abs(getScrollVelocity()) <= 600 || (Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop)) {
                    isSlide = false;
                    isClick = true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 向左滑出当前项
     */
    private void slideToDelete() {
        removeDirection = RemoveDirection.LEFT;
        // With a width of 1080 and scrollX 190, the row scrolls another 890 px over 890 ms, since
        // the duration equals |delta|.
        int delta = screenWidth - slidingView.getScrollX();
        scroller.startScroll(slidingView.getScrollX(), 0, delta, 0, Math.abs(delta));
        postInvalidate();
    }

    /**
     * 打开操作栏
     */
    private void openItem() {
        Log.d("devuser", "scrollByDistanceX itemView.getScrollX() == >" + slidingView.getScrollX());
        // Jumps straight to the 190 px offset without animation and records the row as open.
        slidingView.scrollTo(190, 0);
        slidePositions.put(touchPosition, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (isSlide && !isClick && touchPosition != AdapterView.INVALID_POSITION) {
            if (isSlid(touchPosition)) {
                if (slidingView != null) {
                    slidingView.scrollTo(0, 0);
                    slidePositions.put(touchPosition, false);
                    return true;
                }
            } else {
                // Stops parent views from taking over the horizontal drag.
                requestDisallowInterceptTouchEvent(true);
                trackVelocity(ev);
                int action = ev.getAction();
                int x = (int) ev.getX();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // A copy marked ACTION_CANCEL re-enters this method, matches no case and
                        // reaches super.onTouchEvent, so the list drops its own pending handling
                        // of the gesture.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                                | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        onTouchEvent(cancelEvent);
                        deltaX = downX - x;
                        downX = x;
                        // Only leftward movement scrolls the row; rightward deltas are ignored.
                        if (deltaX > 0) {
                            slidingView.scrollBy(deltaX, 0); // 滑动使用scrollBy
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        int velocityX = getScrollVelocity();
                        // The x velocity is positive to the right. From -600 to 600 inclusive the
                        // row opens, below -600 it animates out, and above 600 nothing happens.
                        if (velocityX > 600) {
                            // a fast fling to the right leaves the item as it is
                        } else if (velocityX < -600) {
                            slideToDelete();
                        } else {
                            openItem();
                        }
                        recycleVelocityTracker();
                        isSlide = false;
                        break;
                }
            }
        } else if (isClick && !isSlide && touchPosition != AdapterView.INVALID_POSITION) {

            if (slidePositions != null && slidePositions.size() != 0 && slidePositions.get(touchPosition) != null && slidePositions.get(touchPosition) == true) {
                if (slidingView != null) {
                    slidingView.scrollTo(0, 0);
                    slidePositions.put(touchPosition, false);
                    return true;
                }
            }
        }

        return super.onTouchEvent(ev);
    }


    @Override
    public void computeScroll() {
        Log.d("devuser", "computeScroll ==> deltaX=" + deltaX + "||downX" + downX + "||isSlide=" + isSlide + "||isClick=" + isClick);
        // computeScrollOffset is true while the animation runs; each frame moves the row to the
        // current x and asks for another frame.
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        // Once the scroller has finished, each call pins the row at 190 after a slide gesture or
        // at 0 after a click; with neither flag set the row stays where it is.
        if (scroller.isFinished()) {
            if (isSlide) {
                slidingView.scrollTo(190, 0);
            } else if (isClick) {
                slidingView.scrollTo(0, 0);
            }
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int getScrollVelocity() {
        // Units of 1000 give pixels per second; the x component is truncated to int.
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getXVelocity();
        return velocity;
    }

    public boolean isSlid(int position) {
        // Positions that were never opened have no entry and return false.
        return slidePositions.get(position) != null && slidePositions.get(position) == true ? true : false;
    }


}
