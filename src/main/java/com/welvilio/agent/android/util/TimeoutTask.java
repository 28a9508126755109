/*
 * A one-shot thread that runs either a Callback or a TaskCallback, depending on which constructor
 * was used, while execute() blocks the caller for at most the timeout. When the timeout passes,
 * the work keeps running; execute only stops waiting for it.
 */
package com.welvilio.agent.android.util;

/** Runs a callback on its own thread; execute() waits for it at most the given milliseconds. */
public final class TimeoutTask extends Thread {
    /** A check run on the task's thread. */
    public interface Callback {
        boolean call();
    }

    private final long timeoutMs;
    private final Callback check;
    private final TaskCallback task;

    public TimeoutTask(long timeoutMs, Callback check) {
        super("TimeoutTask");
        this.timeoutMs = timeoutMs;
        this.check = check;
        this.task = null;
    }

    public TimeoutTask(long timeoutMs, TaskCallback task) {
        super("TimeoutTask");
        this.timeoutMs = timeoutMs;
        this.check = null;
        this.task = task;
    }

    @Override
    public void run() {
        if (check != null) check.call(); else if (task != null) task.call();
    }

    public void execute() {
        // A Thread can be started only once, so execute may be called only once on each instance.
        start();
        try {
            // A timeout of 0 makes join wait with no limit.
            join(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
