/*
 * Callback reporting a wheel's value change from an old to a new value.
 */
package com.fenralia.haofangtuo.widget.wheelView.depend;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
