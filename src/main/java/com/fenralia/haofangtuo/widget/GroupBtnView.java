/*
 * setLabelList rebuilds one TextView per label and clears the checked ids. Child i must always
 * match labels[i], since refresh colours buttons by that index. A click toggles the label's id in
 * the checked list, recolours all buttons and sends the listener a copy. setSelectedItem changes
 * the checked list without notifying.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of toggle buttons, one per label; the listener hears the ids of the checked labels in
 * the order they were checked.
 */
public class GroupBtnView extends FlowLayout {

    /**
     * Index-aligned with the child views; both are rebuilt together in setLabelList.
     */
    private final List<LinkageDataBean> labels = new ArrayList<>();
    /**
     * Ids in the order they were checked. A label whose id is checked shows checked, even if the
     * id was set before the label existed.
     */
    private final ArrayList<Integer> checked = new ArrayList<>();
    private OnCheckChangedListener listener;

    public GroupBtnView(Context context) {
        this(context, null);
    }

    public GroupBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The buttons share the width given, three to a row. */
    public void setLabelList(int width, List<LinkageDataBean> list) {
        labels.clear();
        checked.clear();
        removeAllViews();
        if (list != null) labels.addAll(list);
        int margin = DensityUtil.dp2px(getContext(), 6);
        // A third of the inner width minus both side margins. For example, 1080px with no padding
        // and an 18px margin gives 360 − 36 = 324.
        int buttonWidth = (width - getPaddingLeft() - getPaddingRight()) / 3 - 2 * margin;
        for (final LinkageDataBean label : labels) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(label.getValue());
            int padding = DensityUtil.dp2px(getContext(), 6);
            button.setPadding(0, padding, 0, padding);
            // A width that works out to -2 or less falls back to WRAP_CONTENT, for example when
            // width is 0.
            MarginLayoutParams params = new MarginLayoutParams(Math.max(buttonWidth, LayoutParams.WRAP_CONTENT), LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer.valueOf makes remove act on the id value rather than a list
                    // position.
                    if (checked.contains(label.getId())) checked.remove(Integer.valueOf(label.getId()));
                    else checked.add(label.getId());
                    refresh();
                    // A copy is passed, so the listener cannot change the internal list.
                    if (listener != null) listener.onCheckChanged(new ArrayList<>(checked));
                }
            });
            addView(button, params);
        }
        refresh();
    }

    /** Checks the label with the id. */
    public void setSelectedItem(int id) {
        // Ids are not checked against the labels, and the listener is not told.
        if (!checked.contains(id)) checked.add(id);
        refresh();
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            // Labels that share an id check and uncheck together.
            boolean isChecked = checked.contains(labels.get(i).getId());
            TextView button = (TextView) getChildAt(i);
            button.setTextColor(isChecked ? 0xFF6281C2 : 0xFF555555);
            GradientDrawable background = new GradientDrawable();
            background.setColor(isChecked ? 0x1A6281C2 : 0xFFF3F3F3);
            button.setBackground(background);
        }
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(ArrayList<Integer> checkedLabels);
    }
}
