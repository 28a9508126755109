/*
 * Holds HTTP/2 settings as public fields with the protocol defaults (table 4096, push on, window
 * 65535, frame 16384). The pending fields hold values that were announced but not yet
 * acknowledged.
 */
package com.welvilio.hpack;

/** The HTTP/2 settings of a connection: those in force and those announced, not yet acknowledged. */
public final class Http2Settings {
    public int headerTableSize = 4096, enablePush = 1, maxConcurrentStreams = Integer.MAX_VALUE, initialWindowSize = 65535;
    public int pendingHeaderTableSize = 4096, pendingEnablePush = 1, pendingMaxConcurrentStreams = Integer.MAX_VALUE,
            pendingInitialWindowSize = 65535, pendingMaxFrameSize = 16384, pendingMaxHeaderListSize = Integer.MAX_VALUE;
}
