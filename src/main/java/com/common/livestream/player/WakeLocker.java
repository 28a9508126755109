/*
 * Keeps the screen bright during playback through one static wake lock shared by all callers.
 * acquire creates the lock from the application context on first use and takes it only when it is
 * not already held, so repeated calls do not stack. release gives the lock up only while it is
 * held. isScreenOn queries the power service on each call.
 */
package com.common.livestream.player;

import android.content.Context;
import android.os.PowerManager;

import com.common.livestream.env.Env;

public class WakeLocker {
    private static PowerManager.WakeLock mWakeLock;

    @SuppressWarnings("deprecation")
    public static void acquire() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) Env.getContext().getSystemService(
                    Context.POWER_SERVICE);
            // These flags turn the screen on when the lock is acquired and keep it lit briefly
            // after release; the package name serves as the lock tag.
            mWakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE),
                    Env.getContext().getPackageName());
        }
        if (mWakeLock != null && !mWakeLock.isHeld())
            mWakeLock.acquire();
    }

    public static void release() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) Env.getContext().getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }
}
