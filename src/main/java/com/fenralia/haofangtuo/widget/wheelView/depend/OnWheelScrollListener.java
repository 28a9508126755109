/*
 * Callback pair notified when a wheel starts and when it stops scrolling.
 */
package com.fenralia.haofangtuo.widget.wheelView.depend;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
