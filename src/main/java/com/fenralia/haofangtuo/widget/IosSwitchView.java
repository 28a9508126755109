/*
 * Keeps one on flag that onDraw turns into a track colour and a knob position, and sizes itself to
 * 51 by 31 dp unless the parent fixes the size. A tap goes through performClick, which flips the
 * flag, redraws and then reports the new state. setOn stores the flag and redraws without calling
 * the listener, so code can set the state without setting off the callback.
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
 * An iOS style on/off switch: a tap flips it and tells the listener; setOn only sets the state.
 */
public class IosSwitchView extends View {

    /**
     * The only state; onDraw reads it for the track colour and the knob position.
     */
    private boolean on;
    private OnSwitchStateChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IosSwitchView(Context context) {
        this(context, null);
    }

    public IosSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listener runs, so the listener receives the new state;
        // super.performClick then runs any ordinary click listener.
        setOn(!on);
        if (listener != null) {
            listener.onSwitchStateChange(on);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 51 x 31 dp default under wrap_content, shrinks it to fit an
        // at-most limit and takes an exact size as given.
        setMeasuredDimension(resolveSize(DensityUtil.dp2px(getContext(), 51), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(getContext(), 31), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height makes the track ends semicircles. The knob centre sits one
        // radius in from the active end, and its radius is 2 px smaller, leaving a ring of track
        // around it: a height of 62 gives a knob radius of 29.
        float radius = height / 2;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(on ? 0xFF6281C2 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius - 2, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
