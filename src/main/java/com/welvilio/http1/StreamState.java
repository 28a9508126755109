/*
 * Tracks the parse progress of one HTTP/1 message; Http1Event calls headerDone once, then addBody
 * for every body chunk, and isComplete combines the two.
 */
package com.welvilio.http1;

/** Where an HTTP/1 message stands: its header, then a body of known length or in chunks. */
public final class StreamState {
    private boolean headerDone, failed, chunked, lastChunk;
    private long bodyLength = -1, bodyRead;

    public boolean isFailed() { return failed; }
    public void fail() { failed = true; }
    public boolean isHeaderDone() { return headerDone; }

    /** contentLength -1: the body runs until the socket closes. */
    void headerDone(long contentLength, boolean chunked) {
        headerDone = true;
        this.bodyLength = contentLength;
        this.chunked = chunked;
    }

    void addBody(int n, boolean lastChunk) {
        bodyRead += n;
        this.lastChunk |= lastChunk;
    }

    public boolean isComplete() {
        // A chunked body ends at its last chunk; otherwise Content-Length 10 completes after reads
        // of 4 and 6, while -1 never completes.
        return headerDone && (chunked ? lastChunk : bodyLength >= 0 && bodyRead >= bodyLength);
    }
}
