/*
 * Runs queued work on a Handler's looper in time slices: message 2 drains the SyncTask queue and
 * message 1 drains the runnables queue the same way. Each queue has a flag, changed under that
 * queue's lock, telling whether a drain message is pending, so at most one is posted at a time.
 * After a slice the drain reposts itself, letting other looper messages run in between.
 */
package com.fenralia.http.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

/** <strong>Task 任务执行</strong>
 *
 * 内部不对外使用
 *
 */
public class TaskQueueHandler extends Handler {

    private final Queue<Runnable> runnables;

    private final Queue<SyncTask> tasks;

    /**
     * Length of one drain pass; an entry that starts inside the slice runs to completion even if
     * it overruns.
     */
    private final int timeSliceMillis;

    private boolean runnablesScheduled;

    private boolean tasksScheduled;

    TaskQueueHandler(Looper looper, int timeSliceMillis) {
        super(looper);
        this.timeSliceMillis = timeSliceMillis;
        runnables = new LinkedList<Runnable>();
        tasks = new LinkedList<SyncTask>();
    }

    void enqueue(SyncTask task) {
        synchronized (tasks) {
            tasks.offer(task);
            // Only the first enqueue after the queue went idle posts message 2; later ones rely on
            // the drain already pending.
            if (!tasksScheduled) {
                tasksScheduled = true;
                if (!sendMessage(obtainMessage(2)))
                    throw new RuntimeException("Could not send handler message");
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                long started = SystemClock.uptimeMillis();
                // 在一个时间片内执行, 超时后重新发送消息继续
                do {
                    Runnable runnable = pollRunnable();
                    if (runnable == null) {
                        synchronized (runnables) {
                            runnable = pollRunnable();
                            if (runnable == null) {
                                runnablesScheduled = false;
                                return;
                            }
                        }
                    }
                    runnable.run();
                } while (SystemClock.uptimeMillis() - started < timeSliceMillis);
                if (!sendMessage(obtainMessage(1)))
                    throw new RuntimeException("Could not send handler message");
            } catch (Throwable e) {
                runnablesScheduled = false;
                throw e;
            }
            runnablesScheduled = true;
        } else if (msg.what == 2) {
            try {
                long started = SystemClock.uptimeMillis();
                // With a 16 ms slice and 10 ms tasks, the first task ends at 10 ms so another
                // starts; the second ends at 20 ms, the loop stops and message 2 is reposted.
                do {
                    SyncTask task = pollTask();
                    if (task == null) {
                        // Polled again under the lock so the empty check and clearing the flag are
                        // atomic against enqueue: a task added meanwhile is either found here or
                        // sees the flag false and posts a new message.
                        synchronized (tasks) {
                            task = pollTask();
                            if (task == null) {
                                tasksScheduled = false;
                                return;
                            }
                        }
                    }
                    task.execute();
                } while (SystemClock.uptimeMillis() - started < timeSliceMillis);
                if (!sendMessage(obtainMessage(2))) {
                    throw new RuntimeException("Could not send handler message");
                }
            } catch (Throwable e) {
                // Cleared on any failure so the next enqueue posts a fresh message rather than
                // waiting on a drain that has stopped.
                tasksScheduled = false;
                throw e;
            }
            tasksScheduled = true;
        } else
            super.handleMessage(msg);
    }

    private Runnable pollRunnable() {
        synchronized (runnables) {
            try {
                return runnables.poll();
            }catch (NoSuchElementException e){
                e.printStackTrace();
            }
            return null;
        }
    }

    private SyncTask pollTask() {
        synchronized (tasks) {
            try {
                return tasks.poll();
            }catch (NoSuchElementException e){
                e.printStackTrace();
            }

            return null;
        }
    }
}
