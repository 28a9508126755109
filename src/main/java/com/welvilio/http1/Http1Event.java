/*
 * Reassembles one HTTP/1 message from the chunks a socket delivers. Bytes become characters one
 * per byte and are buffered until the blank line that ends the header. That header is then scanned
 * for Content-Length and chunked Transfer-Encoding to set up the StreamState. After that, each
 * append only adds to the body count and watches the last five characters for the terminating
 * zero-length chunk. Subclasses decide whether a message with neither header has an empty body.
 */
package com.welvilio.http1;

import com.welvilio.parse.AbstractStream;

import java.nio.charset.Charset;

/** An HTTP/1 request or response read from socket bytes: start line, header block, then body. */
public abstract class Http1Event extends AbstractStream {
    /**
     * ISO-8859-1 turns every byte into exactly one char, so string lengths equal byte counts in
     * the body arithmetic below.
     */
    private static final Charset ASCII = Charset.forName("ISO-8859-1");
    private final StreamState state = new StreamState();
    private final StringBuilder header = new StringBuilder();
    private String headerText;
    /**
     * Holds the last five body characters seen, enough to spot the final chunk even when it is
     * split across appends.
     */
    private String bodyTail = "";

    protected Http1Event(long offsetUs, long endOffsetUs) {
        super(offsetUs, endOffsetUs, 0, 0, 0, (byte) 2);
    }

    public StreamState getState() {
        return state;
    }

    @Override
    public String getHeaderText() {
        return headerText != null ? headerText : header.toString();
    }

    /** Whether a message without Content-Length or chunks has an empty body (requests do). */
    protected abstract boolean emptyBodyByDefault();

    /** Takes the next bytes of this message, seen at endOffsetUs. */
    public void append(byte[] data, long endOffsetUs) {
        if (data == null) return;
        setEndTime(endOffsetUs);
        updateSize(data.length);
        updateCount(getCount() + 1);
        if (state.isHeaderDone()) {
            bodyTail = lastChars(bodyTail + new String(data, ASCII));
            state.addBody(data.length, endsWithLastChunk(bodyTail));
            return;
        }
        header.append(new String(data, ASCII));
        int end = header.indexOf("\r\n\r\n");
        if (end < 0) return;
        headerText = header.substring(0, end);
        // Bytes that came in the same chunk after the blank line belong to the body; e.g. a
        // 120-char buffer with the blank line at 96 gives 120 - 96 - 4 = 20.
        int bodyBytes = header.length() - end - 4;
        long length = emptyBodyByDefault() ? 0 : -1;
        boolean chunked = false;
        for (String line : headerText.split("\r\n")) {
            int i = line.indexOf(':');
            if (i <= 0) continue;
            String name = line.substring(0, i).trim();
            String value = line.substring(i + 1).trim();
            if (name.equalsIgnoreCase("Content-Length")) {
                try {
                    // A value that is not a number marks the stream failed and leaves the default
                    // length in place.
                    length = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    state.fail();
                }
            } else if (name.equalsIgnoreCase("Transfer-Encoding") && value.toLowerCase().contains("chunked")) {
                chunked = true;
            }
        }
        bodyTail = lastChars(header.substring(end + 4));
        state.headerDone(length, chunked);
        state.addBody(bodyBytes, chunked && header.toString().endsWith("0\r\n\r\n"));
    }

    /** The value of a header line, or null. */
    public String header(String name) {
        for (String line : getHeaderText().split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return null;
    }

    private static String lastChars(String s) {
        return s.length() > 5 ? s.substring(s.length() - 5) : s;
    }

    private static boolean endsWithLastChunk(String s) {
        return s.endsWith("0\r\n\r\n");
    }
}
