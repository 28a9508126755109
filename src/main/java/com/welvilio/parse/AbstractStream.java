/*
 * Base for messages parsed from socket bytes, adding a parse state byte and a piece count to
 * HttpEvent's time and size fields.
 */
package com.welvilio.parse;

import com.welvilio.event.HttpEvent;

/** A message being parsed: its parse state, end, bytes and pieces counted so far. */
public abstract class AbstractStream extends HttpEvent {
    private byte statusCode;
    private int count;

    protected AbstractStream(long offsetUs, long endOffsetUs, int dataSize, int errorId, int count, byte eventType) {
        super(offsetUs, endOffsetUs, dataSize, errorId, eventType);
        this.count = count;
    }

    /** The parse state; -1 failed. */
    public byte getStatusCode() { return statusCode; }
    public void setStatusCode(byte state) { statusCode = state; }
    public void setEndTime(long endOffsetUs) { this.endOffsetUs = endOffsetUs; }
    /**
     * Adds to the running size, while updateCount below replaces the count, so callers pass the
     * new total.
     */
    public void updateSize(int size) { dataSize += size; }
    public void updateCount(int n) { count = n; }
    public int getCount() { return count; }
}
