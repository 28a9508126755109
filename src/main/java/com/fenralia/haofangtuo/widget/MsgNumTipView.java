/*
 * Holds a count and a flag and turns them into the badge text in text(). The same text is used to
 * measure the width and to draw, so the two always agree. Each setter requests a layout as well as
 * a redraw, because a longer number needs a wider badge.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenralia.util.DensityUtil;

/**
 * The red count badge on an entry; with the max type on, counts over 99 show as "99+".
 */
public class MsgNumTipView extends View {

    private static final int MAX = 99;

    private int count;
    private boolean maxType;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MsgNumTipView(Context context) {
        this(context, null);
    }

    public MsgNumTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFF5534F);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DensityUtil.spToPx(context, 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setTextMaxType(boolean maxType) {
        this.maxType = maxType;
        requestLayout();
        invalidate();
    }

    private String text() {
        // With the flag off, the count is shown in full, so 150 stays "150". With it on, 150
        // becomes "99+" while 99 stays "99".
        return maxType && count > MAX ? MAX + "+" : String.valueOf(count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = DensityUtil.dp2px(getContext(), 16);
        // The width is the text width plus 8 dp of padding but never less than the 16 dp height,
        // so one digit gives a circle and longer text gives a pill.
        int width = Math.max(height, (int) textPaint.measureText(text()) + DensityUtil.dp2px(getContext(), 8));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // A radius of half the height rounds the ends fully.
        canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent from the centre line puts the middle of the text
        // on the middle of the view; ascent is negative, so this moves the baseline down.
        canvas.drawText(text(), getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
