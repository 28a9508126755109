/*
 * A text view that draws a 2-pixel rounded outline in the borderColor attribute color, then its
 * text on top of it. Empty text skips both the outline and the text.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class TextViewBorder extends IconFontTextView {
    private static final int STROKE_WIDTH = 2;

    private int borderCol;
    private Paint borderPaint;

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The color is read as a plain integer defaulting to 0, so without the attribute the
        // outline is fully transparent.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewBorder, 0, 0);

        try {
            borderCol = array.getInteger(R.styleable.TextViewBorder_borderColor, 0);
        } finally {
            array.recycle();
        }

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(STROKE_WIDTH);
        borderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning before super.onDraw skips the text drawing as well as the outline.
        if (this.getText().toString().length() == 0) {
            return;
        }

        // Draw border
        borderPaint.setColor(borderCol);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // The rectangle is inset by the stroke width on each side so the stroke stays inside the
        // measured bounds; the corner radius is 8 pixels.
        canvas.drawRoundRect(new RectF(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, height - STROKE_WIDTH), 8, 8, borderPaint);
        super.onDraw(canvas);
    }

    public int getBordderColor() {
        return borderCol;
    }

    public void setBorderColor(int bordderColor) {
        borderCol = bordderColor;
        invalidate();

        // Changing the color needs only a redraw, which invalidate already asks for.
        requestLayout();
    }

}
