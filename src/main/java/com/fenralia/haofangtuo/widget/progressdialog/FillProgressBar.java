/*
 * Draws a translucent black rectangle from the top whose height shrinks as progress grows;
 * setProgress clamps the value and asks for a redraw.
 */
package com.fenralia.haofangtuo.widget.progressdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey veil over a picture being uploaded that clears from the bottom up as the upload goes.
 */
public class FillProgressBar extends View {

    private float progress;
    private final Paint paint = new Paint();

    public FillProgressBar(Context context) {
        this(context, null);
    }

    public FillProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    /** From 0 (nothing sent) to 1 (all sent). */
    public void setProgress(float progress) {
        // Clamping keeps out-of-range values from drawing past the bottom or a negative height.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: progress 0.25 on a 200 px view covers the top 150 px, and at 1 nothing is
        // covered.
        canvas.drawRect(0, 0, getWidth(), getHeight() * (1 - progress), paint);
    }
}
