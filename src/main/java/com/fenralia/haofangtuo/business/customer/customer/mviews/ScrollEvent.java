package com.fenralia.haofangtuo.business.customer.customer.mviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollEvent {

    /**
     * Null or empty lists count as at top. Otherwise the first child's top must be at least zero.
     */
    public static boolean isAtTop(RecyclerView recyclerView) {
        View topChildView = recyclerView == null ? null : (recyclerView.getChildCount() <= 0 ? null : recyclerView.getChildAt(0));
        return (topChildView == null) || (topChildView.getTop() >= 0);
    }

}
