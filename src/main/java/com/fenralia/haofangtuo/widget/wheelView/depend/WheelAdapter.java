/*
 * Supplies a wheel with its item count, per-index item strings and a maximum length.
 */
package com.fenralia.haofangtuo.widget.wheelView.depend;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
