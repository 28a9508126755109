/*
 * Lays the picture boxes out as a grid that sizes itself to its content and refuses vertical
 * scrolling, so the enclosing scroll view takes every drag.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of the picture boxes: it sits inside the page's scroll view, so it does not scroll itself.
 */
public class SquaredUpGridLayoutManager extends GridLayoutManager {

    public SquaredUpGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Auto-measure lets the grid take the height of all its rows when it wraps its content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
