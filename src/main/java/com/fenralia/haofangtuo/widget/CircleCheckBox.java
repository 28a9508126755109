/*
 * Draws a circle centred in the view, grey outline when unchecked and solid blue when checked;
 * performClick flips the state and redraws.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a ring, filled when checked; a tap flips it.
 */
public class CircleCheckBox extends View {

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleCheckBox(Context context) {
        this(context, null);
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3px stroke only shows in the unchecked outline style.
        paint.setStrokeWidth(3);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        // The state is flipped before super, so click listeners already see the new value.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting 2 keeps half of the 3px stroke inside the bounds. For example, a 40×30 view
        // gives a radius of 13.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        paint.setColor(checked ? 0xFF6281C2 : 0xFFC7C7CC);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
