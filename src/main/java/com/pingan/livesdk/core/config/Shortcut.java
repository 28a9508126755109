/*
 * Pairs an image resource id with a ShortcutCallback, which receives the Activity the tap happened
 * in.
 */
package com.pingan.livesdk.core.config;

import android.app.Activity;

/**
 * The host app's shortcut button in the live room (ZNLiveSDK.setHotShortcut): its image and
 * what a tap does.
 */
public class Shortcut {
    private int resId;
    private ShortcutCallback callback;

    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
    public ShortcutCallback getCallback() { return callback; }
    public void setCallback(ShortcutCallback callback) { this.callback = callback; }

    public interface ShortcutCallback {
        void onShortcutClick(Activity activity);
    }
}
