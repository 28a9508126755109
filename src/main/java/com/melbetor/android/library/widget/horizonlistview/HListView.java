/*
 * Shows an adapter's items side by side in a horizontal scroll view by adding each item's view to
 * one inner row. A data-set observer rebuilds the row whenever the adapter reports a change, and
 * swapping adapters moves the observer to the new one.
 */
package com.melbetor.android.library.widget.horizonlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list laid out in one scrolling row: one view per adapter item, rebuilt when the adapter's
 * data change.
 */
public class HListView extends HorizontalScrollView {

    /**
     * The scroll view's single child; every item view lives inside it.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering first stops the old adapter from refilling the row after it has been
            // replaced.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void fill() {
        // Every item view is built anew with no reuse, so each change costs work in proportion to
        // the item count.
        row.removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
