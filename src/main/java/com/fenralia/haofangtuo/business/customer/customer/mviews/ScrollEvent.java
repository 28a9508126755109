package com.fenralia.haofangtuo.business.customer.customer.mviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollEvent {

    /** 列表滚动后是否停在顶部 */
    private final boolean atTop;

    private ScrollEvent(boolean atTop) {
        this.atTop = atTop;
    }

    /** 由滚动的列表生成事件，记下它是否在顶部。 */
    public static ScrollEvent create(RecyclerView recyclerView) {
        return new ScrollEvent(isAtTop(recyclerView));
    }

    /**
     * Null or empty lists count as at top. Otherwise the first child must be adapter item 0 and its top at least zero.
     */
    public static boolean isAtTop(RecyclerView recyclerView) {
        View topChildView = recyclerView == null ? null : (recyclerView.getChildCount() <= 0 ? null : recyclerView.getChildAt(0));
        return (topChildView == null)
                || (recyclerView.getChildAdapterPosition(topChildView) == 0 && topChildView.getTop() >= 0);
    }

}
