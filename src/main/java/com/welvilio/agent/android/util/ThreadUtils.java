/*
 * A sleep helper that catches InterruptedException but sets the interrupt flag again, so callers
 * can still see the interrupt.
 */
package com.welvilio.agent.android.util;

public final class ThreadUtils {
    /** Sleeps, returning early when interrupted. */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
