/*
 * Makes every scroll started through either startScroll overload last the stored duration,
 * whatever duration the caller passed, so each page change of the pager takes the same time.
 */
package com.fenralia.haofangtuo.widget.secondhandhousebanner;

import android.content.Context;
import android.widget.Scroller;

/**
 * The banner pager's scroller: every page change takes the set duration.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * In milliseconds; it is read each time a scroll starts, so a change affects only scrolls
     * started afterwards.
     */
    private int duration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
