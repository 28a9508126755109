package com.fenralia.haofangtuo.business.listener;

import android.view.View;

/**
 * on item view click listener
 */
public interface OnItemViewClickListener {
    /**
     * Called with the clicked view and the adapter position of the row that holds it.
     */
    public void onItemViewClick(View view, int position);
}
