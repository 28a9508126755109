/*
 * Sets the base layout's horizontalSpacing field and requests a new layout so the gap applies on
 * the next measure.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout of house tags, with a settable room between the tags of a row.
 */
public class FlowLayout extends com.fenralia.haofangtuo.widget.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }
}
