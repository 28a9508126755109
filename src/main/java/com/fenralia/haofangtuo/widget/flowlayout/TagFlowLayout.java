/*
 * Fills the flow layout from a TagAdapter. setAdapter registers this layout with the adapter and
 * builds the views, and the adapter's notifyDataChanged later calls changeAdapter to drop and
 * recreate every tag view. Each tag's click handler holds its own position and reads the listener
 * field at tap time, so a listener set after the views are built still receives taps.
 */
package com.fenralia.haofangtuo.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow layout of the adapter's tag views; a tap on a tag goes to the tag click listener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Registration comes before building so that later data notices reach this layout; a null
        // adapter fails here.
        adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    void changeAdapter() {
        // Every view is recreated, so any state kept in the old tag views is lost on each change.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = viewAt(adapter, i);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The listener's boolean result is ignored.
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    /**
     * A generic helper so the item's type matches the adapter's getView, which the wildcard field
     * cannot express alone.
     */
    private <T> View viewAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
