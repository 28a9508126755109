/*
 * Draws a rule-of-thirds guide: two vertical and two horizontal thin lines that split the display
 * into a three-by-three grid, using one Paint that every constructor prepares through initPaint.
 */
package com.fenralia.haofangtuo.widget.cameraview.camare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenralia.haofangtuo.widget.cameraview.util.DisplayUtil;

public class ReferenceLine extends View {
    private Paint paint;

    public ReferenceLine(Context context) {
        super(context);
        initPaint();
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#45e0e0e0"));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画三等分参考线
        int width = DisplayUtil.getDisplayMetrics(this.getContext()).widthPixels;
        int height = DisplayUtil.getDisplayMetrics(this.getContext()).heightPixels;

        int cwidth = width / 3;
        int cheight = height / 3;

        // The j counter stops each loop after two lines: with a width of 1081, cwidth is 360 and i
        // reaches 1080, which still passes i < width, so without the cap a third line would sit at
        // the edge.
        for (int i = cwidth, j = 0; i < width && j < 2; i += cwidth, j++) {
            canvas.drawLine(i, 0, i, height, paint);
        }
        for (int i = cheight, j = 0; i < height && j < 2; i += cheight, j++) {
            canvas.drawLine(0, i, width, i, paint);
        }
    }
}
