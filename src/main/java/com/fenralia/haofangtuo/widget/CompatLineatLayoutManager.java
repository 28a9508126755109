/*
 * Runs LinearLayoutManager's layout pass (vertical by default for this constructor) and swallows
 * only an IndexOutOfBoundsException from it. Any other exception still propagates.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical list layout that survives the adapter's data changing under a layout pass (the
 * support library's "inconsistency detected" crash): that pass is skipped and the next one lays
 * the list out.
 */
public class CompatLineatLayoutManager extends LinearLayoutManager {

    public CompatLineatLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, that pass leaves whatever children it had already
            // placed.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the data changed during the pass; the next layout uses the new data
        }
    }
}
