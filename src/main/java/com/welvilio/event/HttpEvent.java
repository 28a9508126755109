/*
 * Base for one HTTP message captured on a socket. It holds the start and end offsets, the payload
 * size, an error id, a type byte and the network state at creation; subclasses supply the raw
 * header text.
 */
package com.welvilio.event;

import com.welvilio.model.NetState;

/**
 * A request or response seen on a socket: HTTP/1 (type 2) or an HTTP/2 stream (type 3). Offsets are
 * microseconds from the socket's start.
 */
public abstract class HttpEvent {
    protected long offsetUs;
    protected long endOffsetUs;
    protected int dataSize;
    protected int errorId;
    private final byte eventType;
    private final NetState netState = NetState.current();

    protected HttpEvent(long offsetUs, long endOffsetUs, int dataSize, int errorId, byte eventType) {
        this.offsetUs = offsetUs;
        this.endOffsetUs = endOffsetUs;
        this.dataSize = dataSize;
        this.errorId = errorId;
        this.eventType = eventType;
    }

    public int getEventType() { return eventType; }
    public long getOffsetUs() { return offsetUs; }
    public long getEndOffsetUs() { return endOffsetUs; }
    /**
     * The cast keeps the low 32 bits, so spans must stay under Integer.MAX_VALUE µs (about 35
     * minutes); for example, offsets 500 and 12,500 give 12,000.
     */
    public int getDurationUs() { return (int) (endOffsetUs - offsetUs); }
    public int getDataSize() { return dataSize; }
    public int getErrorId() { return errorId; }
    public NetState getNetState() { return netState; }

    public abstract String getHeaderText();
}
