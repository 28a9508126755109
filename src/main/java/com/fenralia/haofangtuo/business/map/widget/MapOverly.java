/*
 * Base view for map bubbles: a centred vertical LinearLayout. Subclasses add white, single-line
 * rows with addLine and fill them in setData.
 */
package com.fenralia.haofangtuo.business.map.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.business.map.layer.MapItem;

/**
 * 地图覆盖物视图基类：一个带背景色的气泡，里面是若干行白字
 */
public abstract class MapOverly extends LinearLayout {

    public MapOverly(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 6 dp converted to pixels, with vertical padding half the horizontal: 12 px and 6 px at
        // density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** 显示一个地图点的数据 */
    public abstract void setData(MapItem item);

    /**
     * Rows stack in call order, so subclasses create them top to bottom in their constructors.
     */
    protected TextView addLine(float textSizeSp) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        line.setGravity(Gravity.CENTER);
        line.setSingleLine(true);
        addView(line);
        return line;
    }
}
