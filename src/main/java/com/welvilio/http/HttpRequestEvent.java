/*
 * Represents an HTTP/1 request captured on a socket. It recognizes a request start by its method
 * prefix, treats the body as empty by default, and builds the URL from the request line and the
 * Host header.
 */
package com.welvilio.http;

import com.welvilio.http1.Http1Event;

/** An HTTP/1 request: "METHOD path HTTP/1.x", its Host and the URL they make. */
public final class HttpRequestEvent extends Http1Event {
    public HttpRequestEvent(long offsetUs, long endOffsetUs) {
        super(offsetUs, endOffsetUs);
    }

    /** Whether bytes open a request line. */
    public static boolean isRequestStart(byte[] data) {
        if (data == null || data.length < 4) return false;
        // Only the first 8 bytes are decoded, exactly enough for "OPTIONS "; ISO-8859-1 maps each
        // byte to one char.
        String s = new String(data, 0, Math.min(8, data.length), java.nio.charset.Charset.forName("ISO-8859-1"));
        for (String m : new String[] {"GET ", "POST ", "PUT ", "DELETE ", "HEAD ", "PATCH ", "OPTIONS "}) {
            if (s.startsWith(m)) return true;
        }
        return false;
    }

    @Override
    protected boolean emptyBodyByDefault() {
        return true;
    }

    /** "host/path" from the Host header and the request line; the path alone without a Host. */
    public String getUrl() {
        String text = getHeaderText();
        int eol = text.indexOf("\r\n");
        String[] line = (eol < 0 ? text : text.substring(0, eol)).split(" ");
        String path = line.length > 1 ? line[1] : "";
        // An absolute URL in the request line is returned as it is. Otherwise, for example, "GET
        // /a HTTP/1.1" with Host "x.com" gives "x.com/a".
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        String host = header("Host");
        return host == null ? path : host + path;
    }
}
