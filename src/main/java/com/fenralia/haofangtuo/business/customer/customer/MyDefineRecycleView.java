/*
 * A RecyclerView whose height is measured against an effectively unbounded AT_MOST limit, so it
 * grows to fit all of its rows.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyDefineRecycleView extends RecyclerView {
    public MyDefineRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 bits MeasureSpec leaves
     * beside its two mode bits.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受父布局限制，按内容完全展开
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
