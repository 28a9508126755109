/*
 * Setters store a value and call invalidate, and onDraw derives everything else each frame. Each
 * frame sizes the ring from the view, draws a full grey track, then draws the progress arc from
 * twelve o'clock with a sweep gradient. The formatter, if set, supplies centred text. With no
 * formatter, no text is drawn.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with progress out of max, in a gradient from the start to the end
 * colour, with the formatter's text in the middle.
 */
public class CircleProgressBar extends View {

    /**
     * Progress above max draws as a full ring; a max of 0 or less draws no arc.
     */
    private int max = 100;
    private int progress;
    private int startColor = 0xFF6281C2;
    /**
     * Start and end share a colour by default, so the arc is solid until one is changed.
     */
    private int endColor = 0xFF6281C2;
    private ProgressFormatter formatter;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one twelfth of the smaller side: 120px gives 10px. The arc rectangle is
        // inset by a full stroke, leaving half a stroke of margin around the ring.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        ringPaint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The shader set on the previous frame is cleared so the track draws in plain grey.
        ringPaint.setShader(null);
        ringPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        ringPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, startColor, endColor));
        // Progress is capped at max before scaling. For example, 30 of 120 gives 90 degrees and
        // 150 of 120 gives 360.
        float sweep = max <= 0 ? 0 : 360f * Math.min(progress, max) / max;
        canvas.drawArc(rect, -90, sweep, false, ringPaint);
        if (formatter != null) {
            // The formatter gets the raw progress, not the capped value.
            CharSequence text = formatter.format(progress, max);
            textPaint.setTextSize(getHeight() / 5f);
            // Subtracting half of ascent plus descent from the centre puts the text's middle on
            // the centre line; the text size is a fifth of the height.
            canvas.drawText(String.valueOf(text), getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }
}
