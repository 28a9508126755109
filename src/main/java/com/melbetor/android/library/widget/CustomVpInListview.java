/*
 * ViewPager for use inside a scrolling parent that settles, once per gesture, whether the pager or
 * the parent owns the drag. It records where the touch went down. The first clearly horizontal or
 * vertical move sets viewPagerScrolling or fatherScrolling, and later moves are routed by those
 * flags. Events with two or more pointers are dropped.
 */
package com.melbetor.android.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomVpInListview extends ViewPager {
    private float xDown, yDown, xMove, yMove;
    private boolean viewPagerScrolling = false;
    private boolean fatherScrolling = false;

    public CustomVpInListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVpInListview(Context context) {
        super(context);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false here keeps multi-touch events away from the pager entirely.
        if (event.getPointerCount() >= 2) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            // Raw screen coordinates, so the distances stay correct while the pager's own content
            // moves.
            xDown = event.getRawX();
            yDown = event.getRawY();
            fatherScrolling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            xMove = event.getRawX();
            yMove = event.getRawY();
            if (fatherScrolling == false) {
                // Once the pager has claimed the gesture, every move goes straight to the
                // ViewPager.
                if (viewPagerScrolling == true) {
                    return super.dispatchTouchEvent(event);
                } else {
                    float xDistance = Math.abs(xMove - xDown);
                    float yDistance = Math.abs(yMove - yDown);
                    // The 3-pixel threshold ignores jitter. Paging is claimed only for a mostly
                    // horizontal drag and only when there are at least three child views.
                    if (xDistance > 3 && xDistance > yDistance && getChildCount() >= 3) {
                        // Stops the parent from intercepting the rest of the gesture, so it cannot
                        // take over a horizontal swipe.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        viewPagerScrolling = true;
                        break;
                    } else if (yDistance > 3 && yDistance > xDistance) {
                        // From here until the next down event, moves return false and the
                        // ViewPager never sees them.
                        fatherScrolling = true;
                        return false;
                    }
                }
            } else {
                return false;
            }
            // Moves of up to 3 pixels either way are also kept from the pager.
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            viewPagerScrolling = false;
            if (event.getPointerCount() == 1) {
                // The parent gets interception back only when the last pointer lifts.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        // Down and up events, and the first claimed move, fall through to the ViewPager.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ----viewpager的子view少于3个时不参与触摸事件的处理
        if (getChildCount() < 3) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
