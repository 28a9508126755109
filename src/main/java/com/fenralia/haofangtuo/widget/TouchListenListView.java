/*
 * Extends ListView to report vertical drags to a ScrollEventListener as up or down callbacks while
 * the list still scrolls normally. DOWN records a screen-relative start point, and each later MOVE
 * more than 50 pixels above or below it calls the listener. Every event then goes to ListView
 * unchanged.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 
 * 支持对滑动事件的监听
 * 
 *
 */

public class TouchListenListView extends ListView {

	public TouchListenListView(Context context) {
		super(context);
	}

	public TouchListenListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchListenListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	float startY = 0;
	float startX = 0;

	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getRawY();
			startX = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			// No vertical movement yet, so no callback.
			if (ev.getRawY() == startY) {
				return super.dispatchTouchEvent(ev);
			}
			
			// 垂直方向移动超过50像素时回调滑动方向
			if((ev.getRawX()- startX >-50 || ev.getRawX() - startX< 50) && (ev.getRawY()- startY > 50 || ev.getRawY() - startY < -50)){
			// A start of 300 and a current of 360 gives scrollToDown, and a current of 240 gives
			// scrollToUp. This repeats on each such MOVE. The listener is used without a null
			// check, so setListener must be called first.
			if (ev.getRawY() > startY) {
				listener.scrollToDown(ev.getRawX(), ev.getRawY());
			} else {
				listener.scrollToUp(ev.getRawX(), ev.getRawY());
			}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	ScrollEventListener listener;

	public void setListener(ScrollEventListener listener) {
		this.listener = listener;
	}

	public interface ScrollEventListener {

		public void scrollToUp(float x, float y);

		public void scrollToDown(float x, float y);

	}
}
