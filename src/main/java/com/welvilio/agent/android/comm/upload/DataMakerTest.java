/*
 * Process-wide counter of how many copies to add to an upload, with every access behind the
 * instance lock. needMakeData stays true until the count is reset or set to zero.
 */
package com.welvilio.agent.android.comm.upload;

/** Load test of the collector: repeats the last recorded period a set number of times in an upload. */
public final class DataMakerTest {
    private static final DataMakerTest INSTANCE = new DataMakerTest();
    private int repeatCount;

    public static DataMakerTest getInstance() {
        return INSTANCE;
    }

    public synchronized void setRepeatCount(int n) {
        // Negative input becomes 0, e.g. -3 gives 0, which turns needMakeData off.
        repeatCount = Math.max(0, n);
    }

    public synchronized boolean needMakeData() {
        return repeatCount > 0;
    }

    public synchronized int getRepeatCount() {
        return repeatCount;
    }

    public synchronized void resetRepeatCount() {
        repeatCount = 0;
    }
}
