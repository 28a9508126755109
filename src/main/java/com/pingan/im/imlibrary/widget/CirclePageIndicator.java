/*
 * Adds nothing to EndlessCircleIndicator: both constructors pass straight to the superclass, so
 * all drawing and paging behaviour comes from it under this package's name.
 */
package com.pingan.im.imlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页以填充色画出（即 EndlessCircleIndicator）。
 */
public class CirclePageIndicator extends EndlessCircleIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
