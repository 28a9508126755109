/*
 * Performs one HttpURLConnection round trip per call: GET when there is no body, POST of raw bytes
 * otherwise. The whole answer is read into memory and the connection is always disconnected.
 */
package com.welvilio.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The agent's own small HTTP client (GET and POST), kept apart from the app's traffic. */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    /**
     * Applied to both connect and read, 15 seconds each.
     */
    static final int TIMEOUT_MS = 15000;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public HttpResponse request(String url) throws Exception {
        return exchange(url, null, null);
    }

    /** Sends body (GET when null); header is an extra "Name: value" line or null. */
    HttpResponse exchange(String url, byte[] body, String header) throws Exception {
        // Any I/O failure is thrown to the caller; the finally block still disconnects.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            // Only a colon after the first character is used: "X-Key: abc" sets X-Key to abc,
            // while ":abc" or text without a colon is skipped.
            if (header != null && header.indexOf(':') > 0) {
                int i = header.indexOf(':');
                c.setRequestProperty(header.substring(0, i).trim(), header.substring(i + 1).trim());
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = c.getResponseCode();
            // Status 400 and above is read from the error stream, which may be null; then the body
            // is empty.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                in.close();
            }
            return new HttpResponse(code, buf.toByteArray());
        } finally {
            c.disconnect();
        }
    }
}
