/*
 * Single process-wide entry point to the HTTP cache: reads run on a background pool and report
 * through a CacheCallback, while writes go straight to the shared PaHttpCacheDataExecutor on the
 * caller's thread.
 */
package com.fenralia.http.cache;

import com.fenralia.http.response.callback.CacheCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存管理
 */
public enum PaCacheManager {

    INSTANCE;

    private ExecutorService service;
    private PaHttpCacheDataExecutor cacheExecutor;

    private PaCacheManager() {
        service = Executors.newCachedThreadPool();
        cacheExecutor = PaHttpCacheDataExecutor.INSTANCE;
    }

    public void get(String key, CacheCallback callback) {
        service.execute(new GetTask(callback, key));
    }

    public PaHttpCacheEntity replace(String key, PaHttpCacheEntity entity) {
        return cacheExecutor.replace(key, entity);
    }

    final class GetTask implements Runnable {
        private final CacheCallback callback;
        private final String key;

        private GetTask(CacheCallback callback, String key) {
            this.callback = callback;
            this.key = key;
        }

        @Override
        public void run() {
            PaHttpCacheEntity entity = cacheExecutor.get(key);
            if (callback != null) {
                // Invoked on the pool thread; entity is null if the lookup threw and an empty
                // entity if no row has the key.
                callback.onCacheLoaded(entity);
            }
        }
    }
}
