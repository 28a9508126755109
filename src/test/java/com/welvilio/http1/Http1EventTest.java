/*
 * Feeds one chunked response to HttpResponseEvent.append in three reads and checks that its state
 * then reports complete.
 */
package com.welvilio.http1;

import static org.junit.Assert.assertTrue;

import com.welvilio.http.HttpResponseEvent;

import org.junit.Test;

import java.nio.charset.Charset;

/** A chunked response is complete once its last chunk is read, however the reads split it. */
public class Http1EventTest {

    private static byte[] bytes(String s) {
        return s.getBytes(Charset.forName("ISO-8859-1"));
    }

    @Test
    public void aLastChunkSplitOverTwoReadsCompletesTheResponse() {
        HttpResponseEvent response = new HttpResponseEvent(0L, 0L);
        response.append(bytes("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"), 10L);
        response.append(bytes("5\r\nhello\r\n0\r\n"), 20L);
        // This CRLF closes the zero-size last chunk and arrives alone, because the read before it
        // stopped right after "0\r\n".
        response.append(bytes("\r\n"), 30L);
        assertTrue(response.getState().isComplete());
    }
}
