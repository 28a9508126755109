/*
 * Rebuilds one grey TextView per tag string on each update, with 5dp between tags, and relies on
 * the base FlowLayout to wrap the rows.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

import java.util.List;

/**
 * The tags of a house row, laid out in rows that wrap.
 */
public class FlowRecyclerView extends com.fenralia.haofangtuo.widget.flowlayout.FlowLayout {

    public FlowRecyclerView(Context context) {
        this(context, null);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = DensityUtil.dp2px(context, 5);
    }

    public void updateLis(List<String> tags) {
        // Old tags are always removed, so a null list leaves the view empty.
        removeAllViews();
        if (tags == null) return;
        int padding = DensityUtil.dp2px(getContext(), 4);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextSize(10);
            view.setTextColor(0xFF878787);
            view.setBackgroundColor(0xFFF3F3F3);
            // Vertical padding is half the horizontal: 4dp sides and 2dp top and bottom.
            view.setPadding(padding, padding / 2, padding, padding / 2);
            addView(view);
        }
    }
}
