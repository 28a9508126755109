package com.pingan.ocft.ocrlib.net.http.caching.store;

/** Where cached responses are kept. */
public interface CacheStore {
}
