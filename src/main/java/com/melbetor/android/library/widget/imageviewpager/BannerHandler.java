/*
 * Moves a ViewPager forward on its own with a Runnable that posts itself again on the main thread;
 * start and stop switch that chain on and off.
 */
package com.melbetor.android.library.widget.imageviewpager;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

/**
 * Turns a banner's pages on their own: every switch delay it moves the pager to the next page,
 * until stopped.
 */
public class BannerHandler extends Handler {

    private final ViewPager pager;
    private long switchDelay = 3000;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // A missing or empty adapter ends the chain, and it stays ended until start is called
            // again.
            if (!running || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return;
            // Wraps around: with three pages, page 2 moves to page 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
            postDelayed(this, switchDelay);
        }
    };

    public BannerHandler(ViewPager pager) {
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    public void setSwitchDelay(long switchDelay) {
        this.switchDelay = switchDelay;
    }

    public void start() {
        // Stopping first removes any pending step, so repeated starts never run two chains at
        // once.
        stop();
        running = true;
        postDelayed(next, switchDelay);
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }
}
