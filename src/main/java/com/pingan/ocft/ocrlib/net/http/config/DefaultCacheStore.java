package com.pingan.ocft.ocrlib.net.http.config;

import com.pingan.ocft.ocrlib.net.http.caching.store.CacheStore;

/** The cache store used when none is configured. */
public class DefaultCacheStore implements CacheStore {
}
