/*
 * A self-reposting Runnable shows headlines[index % size] and reposts itself every 3000 ms.
 * setData cancels any pending post, swaps the list, resets the index and starts again at once.
 * Pausing keeps the loop alive but freezes the text. Stopping or detaching removes the pending
 * post, and only setData starts it again.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's headline ticker: one headline at a time, the next every few seconds, while not
 * paused or stopped.
 */
public class HeadlineView extends TextView {

    private static final long INTERVAL = 3000;

    private final List<String> headlines = new ArrayList<>();
    private int index;
    private boolean paused;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the loop without reposting.
            if (headlines.isEmpty()) return;
            if (!paused) {
                // The modulo wraps the index: with 3 headlines the sequence runs 0, 1, 2, 0, and
                // so on.
                setText(headlines.get(index % headlines.size()));
                index++;
            }
            postDelayed(this, INTERVAL);
        }
    };

    public HeadlineView(Context context) {
        this(context, null);
    }

    public HeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setData(List<String> data) {
        // Removing the pending post first keeps two loops from running at once.
        stopRunnable();
        headlines.clear();
        if (data != null) headlines.addAll(data);
        index = 0;
        // post rather than a delay, so the first headline appears on the next frame.
        post(next);
    }

    public void pauseRunnable(boolean pause) {
        this.paused = pause;
    }

    public void stopRunnable() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRunnable();
        super.onDetachedFromWindow();
    }
}
