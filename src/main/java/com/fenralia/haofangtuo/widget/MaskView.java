/*
 * On every draw, computes a centred window with the card's aspect ratio, dims the four strips
 * around it and outlines it with a white stroke.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame over the camera preview for an ID card: the preview is dimmed outside a card-shaped
 * window in the middle, which has a white border.
 */
public class MaskView extends View {

    /** An ID card is 85.6 x 54 mm. */
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The window starts at 80% of the width; if that makes it taller than 80% of the height,
        // the height is capped and the width is derived again. For a 1000 x 500 view, a width of
        // 800 gives a height of about 505, which is over 400, so the height becomes 400 and the
        // width about 634.
        float width = getWidth() * 0.8f;
        float height = width / CARD_RATIO;
        if (height > getHeight() * 0.8f) {
            height = getHeight() * 0.8f;
            width = height * CARD_RATIO;
        }
        frame.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        // Four rectangles (top, bottom, left, right) cover everything outside the window without
        // overlapping, so the dimming is even and the window stays clear.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        // The 4 px stroke is centred on the window edge, so half of it lies inside the window and
        // half over the dimmed area.
        canvas.drawRect(frame, borderPaint);
    }
}
