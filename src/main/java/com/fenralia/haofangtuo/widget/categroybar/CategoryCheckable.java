/*
 * Contract for a checkable control that holds a checked flag and a label, reports flag changes to
 * one listener, and exposes its view id.
 */
package com.fenralia.haofangtuo.widget.categroybar;

public interface CategoryCheckable {

    boolean isChecked();

    void setChecked(boolean checked);

    void setText(String text);

    void setOnCheckedChangedListener(OnCheckedChangeListener listener);

    int getViewId();

    interface OnCheckedChangeListener {
        void onCheckedChanged(CategoryCheckable check, boolean checked);
    }
}
