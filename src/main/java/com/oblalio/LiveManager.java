/*
 * A single instance, created on first use, that keeps the score listener set last; setting null
 * clears it.
 */
package com.oblalio;

/**
 * Holds the host screen that adds the points earned in the live module (LiveScoreListener).
 */
public class LiveManager {
    private static LiveManager sInstance;
    private LiveScoreListener scoreListener;

    public static synchronized LiveManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveManager();
        }
        return sInstance;
    }

    /**
     * Only one listener is kept, and a new one replaces the previous one.
     */
    public void setScoreListener(LiveScoreListener listener) {
        this.scoreListener = listener;
    }
}
