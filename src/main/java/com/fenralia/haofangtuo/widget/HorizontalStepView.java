/*
 * Builds one equal-width column per order node and rebuilds them all on every call. Each column is
 * a centred text view with a dot on the first line and the node name below it, tinted by whether
 * the node is lit.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerOrderNode;

import java.util.List;

/**
 * The nodes of an order side by side: a dot over the node's name, lit for nodes reached.
 */
public class HorizontalStepView extends LinearLayout {

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Old columns are removed before the null check, so a null list leaves the view empty rather
     * than showing the previous nodes.
     */
    public void setStepViewTexts(List<CustomerOrderNode> nodes) {
        removeAllViews();
        if (nodes == null) return;
        for (CustomerOrderNode node : nodes) {
            TextView step = new TextView(getContext());
            step.setGravity(Gravity.CENTER);
            step.setText("●\n" + node.getNodeName());
            step.setTextColor(node.is_light() ? 0xFF6281C2 : 0xFFC7C7CC);
            // Width 0 with weight 1 splits the row evenly, so four nodes each take a quarter of
            // the width.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
