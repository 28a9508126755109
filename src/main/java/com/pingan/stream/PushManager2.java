/*
 * Remembers the callback of the push under way. LiveSession sets it through start and reads it at
 * every publish-state event, and clearPublishCallback stops that forwarding. Nothing here is
 * synchronized except getInstance.
 */
package com.pingan.stream;

import com.pingan.stream.callback.PushCallback;

/**
 * The push under way: its callback and whether it publishes.
 */
public class PushManager2 {
    private static PushManager2 sInstance;
    private PushCallback publishCallback;
    private boolean publishing;

    public static synchronized PushManager2 getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager2();
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback.
     */
    void start(PushCallback callback) {
        publishCallback = callback;
        publishing = true;
    }

    PushCallback getPublishCallback() {
        return publishCallback;
    }

    public void clearPublishCallback() {
        publishCallback = null;
    }

    public void resetState() {
        publishing = false;
    }
}
