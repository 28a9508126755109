/*
 * Checks a payload against the HTTP/2 frame-size ceiling; null, empty and 16777216-byte payloads
 * are all rejected.
 */
package com.welvilio.http2;

/** Whether a payload fits the collector's HTTP/2 link. */
public final class Http2Sender {
    /** Largest frame payload HTTP/2 allows (2^24 - 1). */
    static final int MAX_FRAME_PAYLOAD = 16777215;

    public static boolean isSendable(byte[] payload) {
        return payload != null && payload.length > 0 && payload.length <= MAX_FRAME_PAYLOAD;
    }
}
