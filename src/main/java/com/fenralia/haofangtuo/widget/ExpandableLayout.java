/*
 * Shows or hides all children together by setting VISIBLE or GONE from one expanded flag; it
 * starts collapsed once inflation finishes, and expand and collapse change it at once.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A block that shows its content when expanded and hides it when collapsed (collapsed at
 * first).
 */
public class ExpandableLayout extends LinearLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the starting collapsed state to the children that came from XML.
        apply();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        apply();
    }

    public void collapse() {
        collapse(true);
    }

    /** The animate flag is taken; the change is shown at once either way. */
    public void collapse(boolean animate) {
        expanded = false;
        apply();
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            // Children added after the last call keep their own visibility until the next expand
            // or collapse.
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
