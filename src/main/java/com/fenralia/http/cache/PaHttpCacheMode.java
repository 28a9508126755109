/*
 * The three cache modes a CacheConfig can carry.
 */
package com.fenralia.http.cache;

/**
 * 缓存模式
 */
public enum  PaHttpCacheMode {

    NO_CACHE, NO_NETWORK_ELSE_CACHE, CACHE_ELSE_NETWORK
}
