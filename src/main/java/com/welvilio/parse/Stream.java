/*
 * Contract for an exchange that consumes parsed frames and exposes its result.
 */
package com.welvilio.parse;

/** A request/response exchange built from parsed units. */
public interface Stream {
    void handleFrame(Parser parser);

    boolean isDone();

    int getStreamId();

    int getResponseCode();

    String getHeaderText();

    boolean isClosed();
}
