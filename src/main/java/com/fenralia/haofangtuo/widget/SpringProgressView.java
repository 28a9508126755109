/*
 * Draws a fully rounded grey track and, over it, a fill that takes current divided by max of the
 * view width, shaded with a horizontal gradient. Each setter only stores its value and redraws.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar of current out of max, filled with a gradient between two colours.
 */
public class SpringProgressView extends View {

    /**
     * Defaults to 100, so currentCount works as a percentage until a max is set.
     */
    private float maxCount = 100;
    private float currentCount;
    private int startColor = 0xFF6281C2;
    /**
     * Both colours start equal, which gives a plain fill until setShadowColor is called.
     */
    private int endColor = 0xFF6281C2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpringProgressView(Context context) {
        this(context, null);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    /** The fill runs from the start colour to the end colour ("#RRGGBB"). */
    public void setShadowColor(String start, String end) {
        startColor = Color.parseColor(start);
        endColor = Color.parseColor(end);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // The shader from the previous draw is cleared so the track is drawn in its flat colour.
        paint.setShader(null);
        paint.setColor(0xFFF3F3F3);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The fraction is capped at 1 and is 0 for a max of 0 or less. 30 of 120 fills a quarter,
        // 150 of 100 fills the whole bar, and zero or negative progress draws only the track.
        float fraction = maxCount <= 0 ? 0 : Math.min(1, currentCount / maxCount);
        if (fraction <= 0) return;
        rect.set(0, 0, getWidth() * fraction, getHeight());
        // The gradient spans only the fill's own width, so the full colour range always shows,
        // whatever the progress.
        paint.setShader(new LinearGradient(0, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
