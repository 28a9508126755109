/*
 * Measures itself with an unbounded-looking height cap so every row is laid out and a parent
 * ScrollView does the scrolling.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部条目的 ListView，用在 ScrollView 中
 */
public class FullListView extends ListView {

    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Measures at the largest height, so every row is laid out and nothing scrolls. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits
        // and the size in the other 30.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /** What the scroll view around a full list tells about scrolling the list's rows. */
    public interface OnFullScrollListener {
        void onScrollDown();

        void onScrollDown(int y);

        void onScrollUp();

        void onScrollToBottom();
    }
}
