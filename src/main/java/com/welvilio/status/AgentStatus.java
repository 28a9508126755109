/*
 * Keeps process-wide flags for whether a page is in front, whether shutdown was marked and when
 * the app went to the background, plus the last page and the last interaction owner. markActive
 * and markIdle move the foreground and background flags in opposite directions. Each field is
 * volatile, so another thread reads its latest value, but no lock ties the fields together.
 */
package com.welvilio.status;

import android.os.SystemClock;

/** Whether the app is in front, and what the user last did. */
public final class AgentStatus {
    private static volatile boolean active, shutdown, background;
    private static volatile long backgroundSince;
    private static volatile String lastPage, lastInteraction;

    /** A page came to the front. */
    public static void markActive(String page) {
        active = true;
        background = false;
        lastPage = page;
    }

    public static void markInteraction(String owner) {
        lastInteraction = owner;
    }

    /** The app went to the background. */
    public static void markIdle() {
        active = false;
        // Only the first markIdle after being active stamps the time, so repeated idle calls keep
        // the original start; markActive clears background, so the next markIdle stamps a fresh
        // time.
        if (!background) {
            background = true;
            backgroundSince = SystemClock.uptimeMillis();
        }
    }

    public static void markShutdown() {
        // No method here clears this flag, so once set it stays true for the life of the process.
        shutdown = true;
    }

    public static boolean isActive() { return active; }
    public static boolean isShutdown() { return shutdown; }
    public static boolean isBackground() { return background; }
    public static String getLastPage() { return lastPage; }
    public static String getLastInteraction() { return lastInteraction; }

    public static long getBackgroundDurationMs() {
        // The result is 0 while in front; for example, a background start at 10,000 and a current
        // uptime of 25,000 give 15,000 ms. uptimeMillis does not advance in deep sleep, so that
        // time is not counted.
        return background ? SystemClock.uptimeMillis() - backgroundSince : 0L;
    }
}
