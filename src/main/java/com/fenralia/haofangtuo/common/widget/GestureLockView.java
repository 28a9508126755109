/*
 * Turns touches on a three-by-three grid of dots into a gesture string and reports it once.
 * onTouchEvent adds each dot the finger comes near to chosen, in touch order, and on lift joins
 * the indexes, turns touch off and hands the result to the listener. onDraw paints the dots, the
 * connecting lines and a trailing line to the finger from the same chosen list and touch point.
 * cx, cy and cell keep the drawing and the hit test on one square grid.
 */
package com.fenralia.haofangtuo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-dot gesture pad: a drawn gesture is the string of the dots' indexes (0-8) in drawing
 * order; when the finger lifts the listener hears whether it matches the key, the gesture and the
 * key. The pad then takes no touches until it is reset and enabled again.
 */
public class GestureLockView extends View {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_CHOSEN = 0xFF6281C2;

    /**
     * Dot indexes in the order they were touched; contains() is checked before each add, so an
     * index appears at most once.
     */
    private final List<Integer> chosen = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int limitNum = 4;
    private boolean gone;
    private boolean touchEnabled = true;
    private String key;
    /**
     * Last finger position; -1 means no finger is down, which stops onDraw from drawing the line
     * to the finger.
     */
    private float touchX = -1, touchY = -1;
    private OnGestureFinishListener listener;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    /** The fewest dots a gesture needs. */
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    /** Draws no trail while gone is set, so the gesture cannot be watched. */
    public void setIsGone(boolean gone) {
        this.gone = gone;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setOnGestureFinishListener(OnGestureFinishListener listener) {
        this.listener = listener;
    }

    public void reset() {
        chosen.clear();
        touchX = touchY = -1;
        invalidate();
    }

    /** Ready for the next gesture against the key. */
    public void setPsw() {
        touchX = touchY = -1;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /**
     * Centres a square of three cells in the view. For a 300x450 view, cell() is 100, the x offset
     * is 0 and the y offset is 75, so dot 5 (column 2, row 1) sits at (250, 225).
     */
    private float cx(int index) {
        return (getWidth() - cell() * 3) / 2 + cell() * (index % 3 + 0.5f);
    }

    private float cy(int index) {
        return (getHeight() - cell() * 3) / 2 + cell() * (index / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes touches on; after a finished gesture the pad stays like this
        // until setTouchEnabled(true).
        if (!touchEnabled) return false;
        touchX = event.getX();
        touchY = event.getY();
        for (int i = 0; i < 9; i++) {
            // A dot counts as reached within a quarter cell of its centre (25 px for a 100 px
            // cell), wider than the drawn radius of a sixth cell; every event is tested, the lift
            // included.
            if (!chosen.contains(i) && Math.hypot(touchX - cx(i), touchY - cy(i)) < cell() / 4) {
                chosen.add(i);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = touchY = -1;
            // A lift with no dot reached reports nothing and leaves touch on. Otherwise dots 0, 4
            // and 8 give "048", which is compared with key by exact string equality, so a null key
            // never matches.
            if (!chosen.isEmpty()) {
                StringBuilder gesture = new StringBuilder();
                for (int i : chosen) gesture.append(i);
                touchEnabled = false;
                if (listener != null) {
                    listener.onGestureFinish(key != null && key.equals(gesture.toString()), gesture.toString(), key);
                }
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() / 6;
        for (int i = 0; i < 9; i++) {
            // While gone is set, chosen dots look like untouched ones and no lines are drawn.
            boolean isChosen = chosen.contains(i) && !gone;
            paint.setStyle(isChosen ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(isChosen ? COLOR_CHOSEN : COLOR_NORMAL);
            canvas.drawCircle(cx(i), cy(i), radius, paint);
        }
        if (gone) return;
        paint.setColor(COLOR_CHOSEN);
        for (int i = 1; i < chosen.size(); i++) {
            canvas.drawLine(cx(chosen.get(i - 1)), cy(chosen.get(i - 1)), cx(chosen.get(i)), cy(chosen.get(i)), paint);
        }
        if (!chosen.isEmpty() && touchX >= 0) {
            int last = chosen.get(chosen.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
    }

    public interface OnGestureFinishListener {
        void onGestureFinish(boolean isable, String tryTimes, String key);
    }
}
