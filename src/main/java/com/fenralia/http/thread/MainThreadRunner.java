/*
 * Runs an action on the Android main thread and makes the caller wait until it finishes, by
 * queuing it on one shared main-looper handler.
 */
package com.fenralia.http.thread;

import android.os.Looper;

/**<strong> 执行main线程</strong>
 * 以同步方式, 在main线程中执行函数
 */
public class MainThreadRunner {

    private static TaskQueueHandler handler;

    // 单例 main handler对象
    private static TaskQueueHandler getHandler() {
        if (handler == null) {
            synchronized (MainThreadRunner.class) {
                if (handler == null)
                    handler = new TaskQueueHandler(Looper.getMainLooper(), 16);
            }
        }
        return handler;
    }

    /**<strong> 同步, 在main线程中执行函数action</strong>
     * 非main线程调用时阻塞, 直到action执行完成
     */
    public static void runOnMainThread(Runnable action) {
        // On the main thread the action runs inline, since waiting for the main looper from the
        // main thread itself would never end.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            SyncTask task = new SyncTask(action);
            getHandler().enqueue(task);
            task.awaitCompletion();
        }
    }
}
