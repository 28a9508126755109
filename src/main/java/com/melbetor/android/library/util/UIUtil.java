/*
 * Screen and density helpers, plus the full height a ListView's rows need, found by building and
 * measuring every row.
 */
package com.melbetor.android.library.util;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 屏幕尺寸、dp 换算与列表高度
 */
public class UIUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of all rows plus dividers, measured at the list's width. */
    public static int getListViewMesureHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        // Before layout the list's width is 0, so rows are measured without a width limit; after
        // layout they may be at most that wide.
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(listView.getWidth(), 0),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is recycled, so every row is built afresh on each call.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between rows, so three rows of 40 px with 1 px dividers give 122; the
        // list's padding is not counted.
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
