/*
 * A clickable row of icon, label and count that toggles a praised state. A click must pass two
 * gates, the view's own clickAble flag and an optional business check. It then flips the state,
 * recolours all three texts through refresh and reports the new state to the praise listener.
 * setPraiseStatus changes the state without reporting it.
 */
package com.melbetor.android.library.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 赞/踩按钮：图标、文字和计数；可点且业务允许时，点一下切换状态并告诉监听者切换后的状态。
 */
public class PraiseView extends LinearLayout implements View.OnClickListener {

    private static final int COLOR_ON = 0xFFFF6600;
    private static final int COLOR_OFF = Color.GRAY;
    private final TextView iconTv;
    private final TextView labelTv;
    private final TextView contentTv;
    private boolean praised;
    /**
     * Clicks are allowed until setClickAble(false) is called; this flag is separate from the
     * View's own clickable flag.
     */
    private boolean clickAble = true;
    private PraiseListener praiseListener;
    private PraiseBusinessListener businessListener;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconTv = new TextView(context);
        labelTv = new TextView(context);
        contentTv = new TextView(context);
        addView(iconTv);
        addView(labelTv);
        addView(contentTv);
        setOnClickListener(this);
        // Colours the new, unpraised texts grey from the start.
        refresh();
    }

    public void setPraiseIcon(Icon icon, String label) {
        // The icon's colour comes from refresh, because setting the icon changes only the typeface
        // and the text.
        IconfontUtil.setIcon(getContext(), iconTv, icon);
        labelTv.setText(label);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setPraiseStatus(boolean praised) {
        this.praised = praised;
        refresh();
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setPraiseListener(PraiseListener listener) {
        praiseListener = listener;
    }

    public void setPraiseBusinessListener(PraiseBusinessListener listener) {
        businessListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no business listener only clickAble decides; a business listener that returns false
        // blocks the click even when clickAble is true.
        if (!clickAble || (businessListener != null && !businessListener.isCanClickPraise())) return;
        setPraiseStatus(!praised);
        // Reads praised after the flip, so the listener gets the new state.
        if (praiseListener != null) praiseListener.onClickPraise(praised);
    }

    private void refresh() {
        int color = praised ? COLOR_ON : COLOR_OFF;
        iconTv.setTextColor(color);
        labelTv.setTextColor(color);
        contentTv.setTextColor(color);
    }

    public interface PraiseListener {
        /** @param currentStatus the status after the click: true when praise is turned on */
        void onClickPraise(boolean currentStatus);
    }

    public interface PraiseBusinessListener {
        boolean isCanClickPraise();
    }
}
