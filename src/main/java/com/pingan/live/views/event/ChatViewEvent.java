/*
 * Carries one fixed flag that tells receivers whether to show the chat list.
 */
package com.pingan.live.views.event;

/**
 * Shows or hides the chat list of the live room (ZNLiveSDK.updateChatView).
 */
public class ChatViewEvent {
    private final boolean visible;

    public ChatViewEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
