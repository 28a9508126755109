/*
 * Holds the result of one request. The first create gives a success with a converted body, the
 * second a failure with its Throwable; both also keep the OkHttp call, the raw response and a
 * from-cache flag. BaseRequest builds one of these per outcome, and on a network failure the raw
 * response is null.
 */
package com.pingan.ocft.ocrlib.net.http.model;

import okhttp3.Call;
import okhttp3.Response;

/** The outcome of a request: the converted body, or the error that stopped it. */
public class HttpResponse2<T> {
    private T body;
    private Throwable exception;
    private boolean isFromCache;
    private Call rawCall;
    private Response rawResponse;

    public static <T> HttpResponse2<T> create(boolean isFromCache, T body, Call rawCall, Response rawResponse) {
        HttpResponse2<T> response = new HttpResponse2<>();
        response.isFromCache = isFromCache;
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    /**
     * Failure form: body stays null and exception is set; rawResponse is null when no response
     * arrived.
     */
    public static <T> HttpResponse2<T> create(boolean isFromCache, Call rawCall, Response rawResponse, Throwable exception) {
        HttpResponse2<T> response = new HttpResponse2<>();
        response.isFromCache = isFromCache;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        // Prints the exception when there is one, otherwise the body, with "null" for a null body.
        return exception == null ? String.valueOf(body) : exception.toString();
    }
}
