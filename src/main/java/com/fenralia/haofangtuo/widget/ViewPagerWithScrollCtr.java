/*
 * Extends ViewPager with a flag that, when set, stops the pager from reacting to touch, so pages
 * cannot be dragged by hand.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 
 * 带滑动控制功能的viewpager。
 * 
 * 如果要彻底禁用手动触摸滑动的功能，请使用setForbiddenScroll()。
 * 
 * 
 *
 */

public class ViewPagerWithScrollCtr extends ViewPager {

	private boolean forbiddenScroll = false;

	public boolean isForbiddenScroll() {
		return forbiddenScroll;
	}

	public void setForbiddenScroll(boolean forbiddenScroll) {
		this.forbiddenScroll = forbiddenScroll;
	}

	public ViewPagerWithScrollCtr(Context mContext) {
		super(mContext);
	}

	public ViewPagerWithScrollCtr(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent mEvent) {
		// Returning false here means the pager does not consume touches, so no drag moves the
		// page.
		if (forbiddenScroll)
			return false;
		else
			return super.onTouchEvent(mEvent);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Not intercepting lets child views receive the gesture instead of the pager.
		if (forbiddenScroll)
			return false;
		else
			return super.onInterceptTouchEvent(event);
	}

	@Override
	public void scrollTo(int x, int y) {

		super.scrollTo(x, y);

	}

}
