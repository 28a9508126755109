/*
 * Shows a community or listing as a bubble with a name line and a count line; the count line stays
 * hidden until a count is set. setSelect sets the background: one colour when selected, otherwise
 * a colour chosen by community kind.
 */
package com.fenralia.haofangtuo.business.map.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.business.map.layer.MapItem;

/**
 * 小区（楼盘）覆盖物：名称一行、数量一行；合作楼盘与选中时换底色
 */
public class MapCommunityOverly extends MapOverly {

    /** 楼盘类别：普通、合作 */
    public enum Community {
        NORMAL, COOPERATION
    }

    /**
     * Fixed at construction; it only decides the unselected colour.
     */
    private final Community community;
    private final TextView nameText;
    private final TextView countText;

    public MapCommunityOverly(Context context) {
        this(context, Community.NORMAL);
    }

    public MapCommunityOverly(Context context, Community community) {
        super(context);
        this.community = community;
        nameText = addLine(12);
        countText = addLine(11);
        // Hidden until a setData call supplies a count, so a bubble that shows only a name has one
        // line.
        countText.setVisibility(View.GONE);
        // Applies the unselected colour at once, so a new bubble always has a background.
        setSelect(false);
    }

    @Override
    public void setData(MapItem item) {
        setData(item.name, String.valueOf(item.count));
    }

    public void setData(String name, String count) {
        nameText.setText(name);
        countText.setText(count);
        // Any call with a count makes the count line visible; it is never hidden again afterwards.
        countText.setVisibility(View.VISIBLE);
    }

    /** Fills the lines in order: the first call gives the name, the next one the count. */
    public void setData(String text) {
        // Example: setData("A") then setData("5") shows A above 5; a third call replaces only the
        // count.
        if (TextUtils.isEmpty(nameText.getText())) {
            nameText.setText(text);
        } else {
            setData(nameText.getText().toString(), text);
        }
    }

    public void setSelect(boolean selected) {
        setSelected(selected);
        if (selected) {
            setBackgroundColor(Color.parseColor("#f96854"));
        } else {
            setBackgroundColor(Color.parseColor(community == Community.COOPERATION ? "#ff6900" : "#15a0f5"));
        }
    }
}
