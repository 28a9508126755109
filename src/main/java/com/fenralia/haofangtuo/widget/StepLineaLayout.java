/*
 * A vertical layout that appends step views in call order and fades each one by its completion:
 * done steps are opaque, the rest are drawn at half alpha. Both methods overwrite the step's
 * alpha, so any alpha the caller set is replaced.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The steps of a process, one row per step, top to bottom; rows of steps not yet done are shown
 * faded.
 */
public class StepLineaLayout extends LinearLayout {

    public StepLineaLayout(Context context) {
        this(context, null);
    }

    public StepLineaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addCompleted(View step) {
        step.setAlpha(1f);
        addView(step);
    }

    public void addUnCompleted(View step) {
        step.setAlpha(0.5f);
        addView(step);
    }
}
