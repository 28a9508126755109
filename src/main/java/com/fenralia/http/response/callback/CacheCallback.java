/*
 * Receives the outcome of an asynchronous cache lookup, which may be null or an empty entity.
 */
package com.fenralia.http.response.callback;

import com.fenralia.http.cache.PaHttpCacheEntity;

/**
 * 缓存结果回调
 */
public interface CacheCallback {

    void onCacheLoaded(PaHttpCacheEntity entity);

}
