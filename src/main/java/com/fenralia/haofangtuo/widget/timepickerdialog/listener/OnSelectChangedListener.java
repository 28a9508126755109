/*
 * Callback that receives any number of int units when a selection changes.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.listener;

public interface OnSelectChangedListener {

    void onSelectChanged(int... units);

}
