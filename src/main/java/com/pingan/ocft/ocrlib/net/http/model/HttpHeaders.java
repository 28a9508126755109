/*
 * Keeps request headers by name in insertion order; putting a name again replaces its value but
 * keeps its place.
 */
package com.pingan.ocft.ocrlib.net.http.model;

import java.util.LinkedHashMap;

/** The headers of a request, in the order they were put. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /**
     * Null names or values are dropped; code that writes headersMap directly, as BaseRequest does,
     * skips this check.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
