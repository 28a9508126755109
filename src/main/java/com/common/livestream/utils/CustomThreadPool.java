/*
 * All work goes to one shared cached pool, which starts a new thread whenever none is idle and
 * sets no limit on their number; idle threads end after sixty seconds.
 */
package com.common.livestream.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live SDK's background threads for uploads and other work off the main thread.
 */
public class CustomThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void asyncWork(Runnable work) {
        POOL.execute(work);
    }
}
