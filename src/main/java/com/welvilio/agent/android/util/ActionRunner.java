/*
 * Starts one new thread per execute to run the action, waits up to timeoutMs, then returns
 * whatever result is there by then.
 */
package com.welvilio.agent.android.util;

/** Runs an action on its own thread and waits for it at most the given milliseconds. */
public final class ActionRunner {
    private final long timeoutMs;
    private final Action action;

    public ActionRunner(long timeoutMs, Action action) {
        this.timeoutMs = timeoutMs;
        this.action = action;
    }

    public Object execute() {
        // A one-slot array lets the thread hand back its result; if the wait ends first, the slot
        // is still null.
        final Object[] result = new Object[1];
        Thread t = new Thread(new Runnable() {
            public void run() { result[0] = action.invoke(); }
        }, "ActionRunner");
        t.start();
        try {
            // Per Thread.join, a timeout of 0 waits until the thread ends.
            t.join(timeoutMs);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set and returns the slot as it stands.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
