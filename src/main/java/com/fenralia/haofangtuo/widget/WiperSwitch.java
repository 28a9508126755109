/*
 * Keeps one on flag that onDraw turns into a track colour and a knob position, and sizes itself to
 * 51 by 31 dp unless the parent fixes the size. A tap flips the flag through performClick and then
 * passes this view and the new state to the listener. setSwitchStatus only stores the state and
 * redraws, so setting it from code never calls the listener.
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
 * A sliding on/off switch: a tap flips it and tells the listener; setSwitchStatus only sets it.
 */
public class WiperSwitch extends View {

    private boolean on;
    private OnSwitchChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WiperSwitch(Context context) {
        this(context, null);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setSwitchStatus(boolean on) {
        this.on = on;
        invalidate();
    }

    public boolean getSwitchStatus() {
        return on;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Flipping first means the listener receives the new state; super.performClick then fires
        // any ordinary click listener.
        setSwitchStatus(!on);
        if (listener != null) listener.onChanged(this, on);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default under wrap_content, caps it at an at-most limit and takes
        // an exact size as given.
        setMeasuredDimension(resolveSize(DensityUtil.dp2px(getContext(), 51), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(getContext(), 31), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the radius makes round ends. The knob centre sits one radius in from
        // the active end and is 2 px smaller, so a height of 62 gives a knob radius of 29.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(on ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius - 2, paint);
    }

    public interface OnSwitchChangedListener {
        void onChanged(WiperSwitch view, boolean checked);
    }
}
