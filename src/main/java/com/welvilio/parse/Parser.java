/*
 * Contract for incremental frame parsers; callers feed bytes through parseBytes from the returned
 * offset until isComplete, then read the stream id.
 */
package com.welvilio.parse;

/** Reads one protocol unit (an HTTP/2 frame) from bytes as they arrive. */
public interface Parser {
    int getStreamId();

    /** Consumes bytes from offset until the unit is complete; returns the next unread offset. */
    int parseBytes(int offset, byte[] data);

    void incrementCount(int n);

    void setEndTime(long endTime);

    long getStartTime();

    long getEndTime();

    boolean isValidFrameType();

    boolean isComplete();

    int readStreamId();
}
