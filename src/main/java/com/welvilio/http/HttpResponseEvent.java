/*
 * Represents an HTTP/1 response captured on a socket. A response start is recognized by the
 * literal "HTTP/" prefix, and unlike a request, its body is not treated as empty by default.
 */
package com.welvilio.http;

import com.welvilio.http1.Http1Event;

/** An HTTP/1 response: "HTTP/1.x code reason" and its header block. */
public final class HttpResponseEvent extends Http1Event {
    public HttpResponseEvent(long offsetUs, long endOffsetUs) {
        super(offsetUs, endOffsetUs);
    }

    public static boolean isResponseStart(byte[] data) {
        return data != null && data.length >= 5 && data[0] == 'H' && data[1] == 'T' && data[2] == 'T' && data[3] == 'P' && data[4] == '/';
    }

    @Override
    protected boolean emptyBodyByDefault() {
        return false;
    }
}
