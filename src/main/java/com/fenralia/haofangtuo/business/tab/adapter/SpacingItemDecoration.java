/*
 * Adds the given right offset, in pixels, to every RecyclerView item, after the default offsets
 * have been applied.
 */
package com.fenralia.haofangtuo.business.tab.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration{
    int rightSpacing;
    public SpacingItemDecoration(int rightSpacing) {
        this.rightSpacing = rightSpacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = rightSpacing;
        int position = parent.getChildAdapterPosition(view);
    }
}
