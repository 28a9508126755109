/*
 * Holds the status and body of one HTTP exchange; data and body refer to the same array.
 */
package com.welvilio.net;

/** Status and body of an answer from the collector. */
public final class HttpResponse {
    public final int statusCode;
    public final byte[] body;
    public final byte[] data;

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
        this.data = body;
    }
}
