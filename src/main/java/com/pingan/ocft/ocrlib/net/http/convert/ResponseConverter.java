/*
 * Turns an OkHttp response into a request's result; BaseRequest closes the response as soon as
 * this returns.
 */
package com.pingan.ocft.ocrlib.net.http.convert;

import okhttp3.Response;

/** Turns a response into the result type of a request. */
public interface ResponseConverter<T> {
    T convertResponse(Response response);
}
