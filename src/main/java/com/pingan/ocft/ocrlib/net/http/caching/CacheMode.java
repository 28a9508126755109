/*
 * NO_CACHE is the only mode a request can name.
 */
package com.pingan.ocft.ocrlib.net.http.caching;

/** How a request uses the cache. */
public enum CacheMode {
    NO_CACHE
}
