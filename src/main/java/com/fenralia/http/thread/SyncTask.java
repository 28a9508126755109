/*
 * Wraps an action so one thread can run it while another thread blocks on the same monitor until
 * it is done.
 */
package com.fenralia.http.thread;

/**<strong> 执行Task同步</strong>
 * 调用线程阻塞, 直到TaskQueueHandler 执行完成
 *
 * 内部不对外使用
 *
 */
public class SyncTask {

    private boolean done = false;

    private Runnable action;

    SyncTask(Runnable action) {
        this.action = action;
    }

    public void execute() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    try {
                        action.run();
                    } finally {
                        // Set in finally so a throwing action still counts as finished and wakes
                        // the waiter instead of leaving it blocked.
                        done = true;
                        try {
                            notifyAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void awaitCompletion() {
        if (!done) {
            synchronized (this) {
                // Checked again under the lock, so a task that finished before the wait began
                // returns at once; an interrupt also returns early, without completion.
                if (!done) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
