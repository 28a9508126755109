/*
 * A view pager whose setOnPageChangeListener takes its own listener type and adds the listener
 * instead of replacing one.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of pages that load their content when shown; its page change listener type is its
 * own.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Each call registers one more listener, and the earlier ones keep firing too.
        addOnPageChangeListener(listener);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
