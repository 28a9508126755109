/*
 * Adds nothing to SlidingTabLayoutByArray except its constructors; selection changes only through
 * taps or setItems, and each tap is reported through onTabClicked.
 */
package com.fenralia.haofangtuo.widget.slidingview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab strip of items driven only by taps (no pager follows it).
 */
public class SlidingTabLayoutOnlyClickByArray extends SlidingTabLayoutByArray {

    public SlidingTabLayoutOnlyClickByArray(Context context) {
        super(context);
    }

    public SlidingTabLayoutOnlyClickByArray(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
