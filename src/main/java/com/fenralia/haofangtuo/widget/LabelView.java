/*
 * Fills a flow layout with rounded text labels and clears the previous children on each call.
 * Every public setter maps its data to a text, colours, a size and a corner radius and hands them
 * to addLabel. addLabel wraps each label in a FrameLayout cell whose padding makes the gaps
 * between labels. The direct children of this view are therefore always cells, never the text
 * views, and the greying overload depends on that structure.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.TagBean;
import com.fenralia.util.DensityUtil;
import com.melbetor.android.library.widget.FlowViewGroup;

import java.util.List;

/**
 * A row of small labels that wraps onto further rows; the width given is the room the labels
 * have, which the flow layout keeps to.
 */
public class LabelView extends FlowViewGroup {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tags in the house-list style: grey text on a light ground. */
    public void setLabelTagList(int width, List<TagBean> tags) {
        removeAllViews();
        if (tags == null) return;
        // Labels are 16 dp tall with a radius of half that, which gives them pill-shaped ends.
        int height = DensityUtil.dp2px(getContext(), 16);
        for (TagBean tag : tags) {
            // A width of 0 tells addLabel to wrap the label to its text rather than fix its width.
            addLabel(tag.getKey(), Color.parseColor("#F3F3F3"), Color.parseColor("#878787"), 10f, 0, height, height / 2);
        }
    }

    /** Tags of a collected article; those of an article taken off the shelf (isShelf 0) are greyed. */
    public void setLabelTagList(List<TagBean> tags, int isShelf) {
        // The colour pass walks the cells built by the call above and reaches each label as child
        // 0 of its FrameLayout. For any isShelf other than 0 the loop condition fails at once and
        // the colours stay as set.
        setLabelTagList(0, tags);
        for (int i = 0; isShelf == 0 && i < getChildCount(); i++) {
            ((TextView) ((FrameLayout) getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    public void setLabelList(int width, String[] labels, int bgColor, int textColor, float textSize, int height, int radius) {
        removeAllViews();
        // The array must not be null; each entry becomes one label in the caller's colours, text
        // size (sp), height and radius.
        for (String label : labels) {
            addLabel(label, bgColor, textColor, textSize, 0, height, radius);
        }
    }

    /** Case stages as equal-width labels. */
    public void setLabelList(int width, List<CaseModuleBean> modules, int textSize, int itemWidth) {
        removeAllViews();
        for (CaseModuleBean module : modules) {
            // A positive itemWidth gives every stage label that exact width so they line up in
            // columns; each is 24 dp tall with 2 dp corners.
            addLabel(module.getStageName(), Color.parseColor("#F3F3F3"), Color.parseColor("#555555"), textSize, itemWidth,
                    DensityUtil.dp2px(getContext(), 24), DensityUtil.dp2px(getContext(), 2));
        }
    }

    private void addLabel(String text, int bgColor, int textColor, float textSize, int width, int height, int radius) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        // The 5 dp padding gives the text room on both sides. Half of it (integer division, so 11
        // px becomes 5) above and below each cell, plus a full one to its right, spaces the labels
        // apart.
        int padding = DensityUtil.dp2px(getContext(), 5);
        label.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(radius);
        label.setBackground(background);
        FrameLayout cell = new FrameLayout(getContext());
        cell.setPadding(0, padding / 2, padding, padding / 2);
        // -2 is the value of wrap_content, so a width of 0 or less sizes the label to its text.
        cell.addView(label, new FrameLayout.LayoutParams(width > 0 ? width : -2, height));
        addView(cell);
    }
}
