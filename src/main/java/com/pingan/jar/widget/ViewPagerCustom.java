/*
 * A ViewPager whose touch interception can be switched off, and which keeps parent views from
 * taking a drag unless the gesture turns vertical or runs past the first or last page.
 */
package com.pingan.jar.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可禁止滑动的ViewPager，横向滑动时阻止父控件拦截触摸事件
 *
 */
public class ViewPagerCustom extends ViewPager {

	private boolean mSwipeable = true;
	private final int mSlop;
	private float xDistance, yDistance, lastX, lastY;
	public ViewPagerCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		mSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
	}

	public void setSwipable(boolean value){
		mSwipeable = value;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // With swiping disabled, the pager never intercepts and touches go on to its children.
	    if(!mSwipeable)return false;
	    switch (ev.getAction()) {
	    case MotionEvent.ACTION_DOWN:
	        xDistance = yDistance = 0f;
	        lastX = ev.getX();
	        lastY = ev.getY();
	        // Every gesture starts by claiming the touch stream from the parent.
	        getParent().requestDisallowInterceptTouchEvent(true);
	        break;
	    case MotionEvent.ACTION_MOVE:
	        final float curX = ev.getX();
	        final float curY = ev.getY();
	 
	        xDistance = Math.abs(curX - lastX);
	        yDistance = Math.abs(curY - lastY);
	        // The parent is let back in when a move is more vertical than horizontal, or when
	        // dragging right on the first page or left on the last. For example, on page 0 a move
	        // from x=100 to x=130 gives a positive delta and releases the parent. Deltas are
	        // measured per event, because lastX and lastY are updated after each move.
	        if (xDistance < yDistance ||
	        		(getCurrentItem() == 0 && curX - lastX > 0) ||
					(getCurrentItem() == getAdapter().getCount() - 1 && curX - lastX < 0 )) {
	            this.getParent().requestDisallowInterceptTouchEvent(false);
	        }
	        lastX = curX;
	        lastY = curY;
	        break;
	    }
	    // An exception from ViewPager's own interception is caught, and the event is then reported
	    // as not intercepted.
	    try{
	    	return super.onInterceptTouchEvent(ev);
	    }catch(Exception e){}
	    return false;
	}
}
