/*
 * Posts bytes through HttpClient and reduces the result to the response or null.
 */
package com.welvilio.net;

/** Posts the agent's requests to the collector. */
public final class HttpSender {
    private static final HttpSender INSTANCE = new HttpSender();
    /** The largest body the collector takes in one request. */
    static final int MAX_BODY = 10 * 1024 * 1024;

    public static HttpSender getInstance() {
        return INSTANCE;
    }

    public static boolean isSendable(byte[] payload) {
        // The limit is 10485760 bytes; null and empty payloads are rejected too.
        return payload != null && payload.length > 0 && payload.length <= MAX_BODY;
    }

    /** The collector's answer, or null when it could not be reached or did not answer 200. */
    public HttpResponse post(byte[] data, String url, String header) {
        try {
            HttpResponse r = HttpClient.getInstance().exchange(url, data, header);
            // Any status other than 200, even another 2xx, counts as failure, as does any
            // exception.
            return r.statusCode == 200 ? r : null;
        } catch (Exception e) {
            return null;
        }
    }
}
