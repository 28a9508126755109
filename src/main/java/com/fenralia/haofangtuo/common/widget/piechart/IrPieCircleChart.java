/*
 * Draws a ring of coloured arcs, one per item, inside a centred square; with no items, or with
 * normal false, it draws one grey full ring instead.
 */
package com.fenralia.haofangtuo.common.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart of parts (e.g. down payment, loan, interest); while not normal (no result) it shows
 * an empty grey ring.
 */
public class IrPieCircleChart extends View {

    private final List<PieChartItem> items = new ArrayList<>();
    private boolean normal;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IrPieCircleChart(Context context) {
        this(context, null);
    }

    public IrPieCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public void setAdapter(List<PieChartItem> parts) {
        items.clear();
        if (parts != null) items.addAll(parts);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 6f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke, because the stroke straddles its edge, and centred
        // along the longer side. For 300x200: stroke 33.3, left 66.7, top 16.7, size 166.7.
        rect.set(stroke / 2 + (getWidth() - Math.min(getWidth(), getHeight())) / 2f, stroke / 2 + (getHeight() - Math.min(getWidth(), getHeight())) / 2f,
                0, 0);
        float size = Math.min(getWidth(), getHeight()) - stroke;
        rect.right = rect.left + size;
        rect.bottom = rect.top + size;
        if (!normal || items.isEmpty()) {
            paint.setColor(0xFFEEEEEE);
            canvas.drawArc(rect, 0, 360, false, paint);
            return;
        }
        // Arcs start at the top and run clockwise; parts of 30, 50 and 20 sweep 108, 180 and 72
        // degrees. Percents are not rescaled, so a total under 100 leaves a gap and one over 100
        // overlaps.
        float start = -90;
        for (PieChartItem item : items) {
            float sweep = 360f * item.percent / 100f;
            paint.setColor(item.color);
            canvas.drawArc(rect, start, sweep, false, paint);
            start += sweep;
        }
    }
}
