/*
 * Fixed-size pool: core and maximum sizes are equal (the maximum is at least 1), and the queue is
 * unbounded, so extra tasks wait rather than add threads.
 */
package com.pingan.jar.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池执行器
 */
public class Executor extends ThreadPoolExecutor {

    public Executor(int corePoolSize) {
        super(corePoolSize, Math.max(1, corePoolSize), 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
