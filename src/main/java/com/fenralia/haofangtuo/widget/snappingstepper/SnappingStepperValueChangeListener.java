/*
 * Callback receiving the stepper view and its value after a button tap changed it.
 */
package com.fenralia.haofangtuo.widget.snappingstepper;

import android.view.View;

/**
 * Hears a stepper's value change through its buttons.
 */
public abstract class SnappingStepperValueChangeListener {

    public abstract void onValueChange(View view, int value);
}
