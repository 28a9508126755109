package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import android.view.View;

/** It's interface of click lister */
public interface ItemClickListener {
    /**
     * position comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1).
     */
    void onItemClick(View view, int position);
}
