/*
 * Reports on every scroll change whether the viewport has reached the bottom of the first child;
 * the listener hears repeated true values while scrolling stays at the bottom.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells, on each scroll, whether it has reached the bottom.
 */
public class BottomScrollView extends ScrollView {

    private OnScrollToBottomListener listener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null && getChildCount() > 0) {
            // The bottom is reached when scrollY plus the view's height covers the child's
            // measured height. For example, a child of 2000, a view of 800 and y of 1200 gives
            // true. Padding is not counted.
            listener.onScrollToBottom(y + getHeight() >= getChildAt(0).getMeasuredHeight());
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean isBottom);
    }
}
