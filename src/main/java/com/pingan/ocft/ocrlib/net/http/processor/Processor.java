/*
 * Maps a request's params or its result body to the value used in their place.
 */
package com.pingan.ocft.ocrlib.net.http.processor;

import com.pingan.ocft.ocrlib.net.http.request.base.BaseRequest;

/** Rewrites the params or the result of a request. */
public interface Processor<T> {
    T process(BaseRequest request, T data);
}
