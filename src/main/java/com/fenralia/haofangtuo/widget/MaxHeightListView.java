/*
 * Caps the list's measured height at a pixel value set at runtime. Until the value is set, or
 * while it is 0 or less, the list measures as the parent asks.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list no taller than the height set (pixels); shorter lists wrap their rows.
 */
public class MaxHeightListView extends ListView {

    private int maxHeight;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST replaces the parent's spec entirely, so the list is as tall as its rows up
            // to the cap, whatever the parent would allow.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
