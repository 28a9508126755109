/*
 * Carries the outcome of a share as a ShareEventType; SHARED_SUCCESS is the only value defined.
 */
package com.pingan.live.views.event;

/**
 * The outcome of sharing the live room; a successful share sends a heart to the room.
 */
public class ShareEvent {
    public enum ShareEventType {
        SHARED_SUCCESS
    }

    private final ShareEventType type;

    public ShareEvent(ShareEventType type) {
        this.type = type;
    }

    public ShareEventType getType() {
        return type;
    }
}
