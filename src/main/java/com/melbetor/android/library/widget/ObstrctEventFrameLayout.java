/*
 * Frame layout that can block all input for its subtree. While the flag set by openObstrctModel is
 * on, key events are consumed at dispatch and touches are intercepted and consumed here, so no
 * child receives them until closeObstrctModel clears the flag.
 */
package com.melbetor.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * ObstrctEventFrameLayout
 *
 */
public class ObstrctEventFrameLayout extends FrameLayout {
	
	private boolean isOpenObstrctModel = false; 

	public ObstrctEventFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObstrctEventFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObstrctEventFrameLayout(Context context) {
		super(context);
	}
	
	public void closeObstrctModel() {
		isOpenObstrctModel = false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true without calling super stops the key from reaching focused children.
		if (isOpenObstrctModel) {
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isOpenObstrctModel) {
			return true;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isOpenObstrctModel) {
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}
	
	public void openObstrctModel() {
		isOpenObstrctModel = true;
	}
}
