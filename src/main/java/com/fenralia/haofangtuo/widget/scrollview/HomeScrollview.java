/*
 * Passes each scroll change to one listener in a fixed order: first the new offset, then the full
 * change, then a direction callback, then a bottom notice when the end of the content is in view.
 * The direction and bottom callbacks come from FullListView.OnFullScrollListener, which this
 * listener interface extends.
 */
package com.fenralia.haofangtuo.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.fenralia.haofangtuo.widget.FullListView;

/**
 * The home page's scroll view: it reports every scroll (offset, direction) and reaching the bottom
 * to its listener, for the full lists it holds.
 */
public class HomeScrollview extends ScrollView {

    private OnScrollListener listener;

    public HomeScrollview(Context context) {
        super(context);
    }

    public HomeScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener == null) return;
        listener.onScroll(y);
        listener.onScrollChanged(this, x, y, oldx, oldy);
        // A growing y counts as scrolling down. When only x changed, no direction callback fires.
        if (y > oldy) {
            listener.onScrollDown();
            listener.onScrollDown(y);
        } else if (y < oldy) {
            listener.onScrollUp();
        }
        // Fires on every scroll change while the bottom is in view, not just once, so the listener
        // must cope with repeats. Example: with a child 2000 tall in a view 800 tall, any y of
        // 1200 or more reports the bottom.
        if (getChildCount() > 0 && y + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.onScrollToBottom();
        }
    }

    public interface OnScrollListener extends FullListView.OnFullScrollListener {
        void onScroll(int y);

        void onScrollChanged(HomeScrollview scrollView, int x, int y, int oldx, int oldy);
    }
}
