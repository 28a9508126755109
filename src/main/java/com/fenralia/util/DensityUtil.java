/*
 * Converts dp and sp sizes to pixels with the current display metrics, reads the screen size, and
 * measures views and lists before layout. All the dp conversions go through dip2px, so they give
 * the same result.
 */
package com.fenralia.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // applyDimension includes the user's font scale; the cast truncates, so 14.7 px becomes
        // 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Measures a view that is not laid out yet, so its measured size can be read. */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // Width is unspecified so the view takes its natural width. Height is exact only for a
        // positive fixed height in the layout params; MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall
        // back to unspecified.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = p != null && p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    /** Height of all rows of the list plus its dividers. */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view, so a long adapter costs one new view
            // per row.
            View item = adapter.getView(i, null, listView);
            measureView(item);
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: three rows of 40 px with a 1 px divider give 122, and an
        // empty adapter gives 0.
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
