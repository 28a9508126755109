/*
 * Shows a region or block as a round bubble with three rows: name, listing count and cooperation
 * count.
 */
package com.fenralia.haofangtuo.business.map.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.fenralia.haofangtuo.business.map.layer.MapItem;

/**
 * 区域/板块覆盖物：圆形气泡，显示名称、房源数、合作楼盘数
 */
public class MapRegionSectorOverly extends MapOverly {

    private final TextView nameText;
    private final TextView countText;
    private final TextView hzCountText;

    public MapRegionSectorOverly(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#cc15a0f5"));
        setBackground(circle);
        // A 72 dp minimum on both sides keeps short labels inside a round bubble; at density 2
        // that is 144 px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        nameText = addLine(12);
        countText = addLine(11);
        hzCountText = addLine(10);
    }

    @Override
    public void setData(MapItem item) {
        setData(item.name, String.valueOf(item.count), String.valueOf(item.hzCount));
    }

    public void setData(String name, String count, String hzCount) {
        nameText.setText(name);
        // The unit is added here: count "12" shows as 12套 and hzCount "3" as 合作3套.
        countText.setText(count + "套");
        hzCountText.setText("合作" + hzCount + "套");
    }
}
