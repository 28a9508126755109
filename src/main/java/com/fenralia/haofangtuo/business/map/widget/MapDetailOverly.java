/*
 * Draws a single-line, white-on-blue text label; the route page renders it as marker icons.
 */
package com.fenralia.haofangtuo.business.map.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 位置及周边页的标注：一行名称
 */
public class MapDetailOverly extends TextView {

    public MapDetailOverly(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#15a0f5"));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setSingleLine(true);
        // 6 dp of horizontal and 3 dp of vertical padding, scaled by screen density: 12 px and 6
        // px at density 2.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** type is the page's map type; every type draws the same label. */
    public void setCommunityData(String title, int type) {
        setText(title);
    }
}
