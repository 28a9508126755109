/*
 * Tracks a checked flag for choice-mode lists and mirrors it into the view's selected state.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A list row that a choice-mode list can check; the row and its children show it as selected.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean checked;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // ViewGroup.setSelected passes selection to the children, so selector drawables on the row
        // and its children follow the check.
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
