/*
 * A vertical pair of text views: the content, cut to three lines while collapsed, and an icon
 * arrow below it. Clicking either one toggles the state, redraws through refresh and then tells
 * the listener. setExpand sets the text and the state without notifying anyone.
 */
package com.melbetor.android.library.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 可展开的文字：收起时只显示前几行，下方箭头（或点文字）展开/收起，并告诉监听者新的状态。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private final TextView contentTv;
    private final TextView arrowTv;
    private Icon upIcon, downIcon;
    private boolean expand;
    private OnExpandChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentTv = new TextView(context);
        arrowTv = new TextView(context);
        arrowTv.setGravity(Gravity.CENTER);
        addView(contentTv);
        addView(arrowTv);
        contentTv.setOnClickListener(this);
        arrowTv.setOnClickListener(this);
    }

    public void setIconUpAndDown(Icon up, Icon down) {
        upIcon = up;
        downIcon = down;
        refresh();
    }

    public void setExpand(String text, boolean expand) {
        contentTv.setText(text);
        this.expand = expand;
        refresh();
    }

    public void setOnExpandChangeListener(OnExpandChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        expand = !expand;
        refresh();
        // The listener gets the state after the toggle, e.g. true right after expanding.
        if (listener != null) listener.onClickExpandChange(expand);
    }

    private void refresh() {
        // Expanded text has no line limit; the arrow shows the up icon while expanded and the down
        // icon while collapsed.
        contentTv.setMaxLines(expand ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Before setIconUpAndDown the chosen icon is null, and IconfontUtil skips nulls, so the
        // arrow stays blank.
        IconfontUtil.setIcon(getContext(), arrowTv, expand ? upIcon : downIcon);
    }

    public interface OnExpandChangeListener {
        void onClickExpandChange(boolean isExpand);
    }
}
