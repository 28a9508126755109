/*
 * Keeps one manager per core thread count in a static SparseArray, so getInstance(3) always
 * returns the same object. Each manager builds its Executor lazily and rebuilds it whenever it is
 * missing or shut down, so execute after clearTask runs on a fresh pool.
 */
package com.pingan.jar.thread;

import android.content.Context;
import android.util.SparseArray;

import com.pingan.jar.executor.Executor;

/**
 * 按核心线程数分组的线程池, 同一数量共用一个实例
 */
public class ThreadPoolManager {

    private static final SparseArray<ThreadPoolManager> INSTANCES = new SparseArray<>();
    private final int corePoolSize;
    private Context context;
    private Executor executor;

    private ThreadPoolManager(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    /**
     * Synchronized on the class, so two threads asking for the same size cannot create two
     * managers.
     */
    public static synchronized ThreadPoolManager getInstance(int corePoolSize) {
        ThreadPoolManager m = INSTANCES.get(corePoolSize);
        if (m == null) {
            m = new ThreadPoolManager(corePoolSize);
            INSTANCES.put(corePoolSize, m);
        }
        return m;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        getExecutor();
    }

    public synchronized Executor getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = new Executor(corePoolSize);
        }
        return executor;
    }

    public void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    /** 取消全部正在执行和排队的任务 */
    public synchronized void clearTask() {
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones; setting null lets the
            // next call rebuild.
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Like the other counters, this creates an executor if none exists.
     */
    public int getActiveCount() {
        return getExecutor().getActiveCount();
    }

    public long getTaskCount() {
        return getExecutor().getTaskCount();
    }

    public int getCorePoolSize() {
        return getExecutor().getCorePoolSize();
    }

    public long getCompletedTaskCount() {
        return getExecutor().getCompletedTaskCount();
    }

    /** 移除排队中且 toString 等于 taskName 的任务 */
    public boolean removeTask(String taskName) {
        // Matches on toString and removes only the first queued task whose string equals the name.
        for (Runnable r : getExecutor().getQueue()) {
            if (String.valueOf(r).equals(taskName)) {
                return getExecutor().remove(r);
            }
        }
        return false;
    }
}
