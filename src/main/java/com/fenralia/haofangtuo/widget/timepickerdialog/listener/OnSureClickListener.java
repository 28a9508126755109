/*
 * Single no-argument callback, named as a confirm-click handler.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.listener;

public interface OnSureClickListener {
    void onsureclick();
}
