/*
 * A ScrollView that reports each vertical scroll change to one optional listener, passing the
 * previous and new top offsets, before the base class handles the change. Only one listener is
 * held: setting another replaces it, and null stops the callbacks.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private OnScrollistener onScrollistener;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}
	
	public OnScrollistener getOnScrollistener() {
		return onScrollistener;
	}

	public void setOnScrollistener(OnScrollistener onScrollistener) {
		this.onScrollistener = onScrollistener;
	}

	public interface OnScrollistener {
		public void onScroll(int oldt, int t);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (onScrollistener != null) {
			// The arguments go old offset first, then new, which is the reverse of the framework's
			// (t, oldt) order; horizontal offsets are not passed on.
			onScrollistener.onScroll(oldt, t);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
