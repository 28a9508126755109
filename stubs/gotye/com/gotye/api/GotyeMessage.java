// Stand-in for the Gotye chat SDK's chat message (no registry serves it).
package com.gotye.api;

import java.io.Serializable;

public class GotyeMessage implements Serializable {
    private static long lastId;
    private final long id = ++lastId;
    private final long date = System.currentTimeMillis() / 1000;
    private final GotyeMessageType type;
    final GotyeChatTarget sender, receiver;
    GotyeMessageStatus status = GotyeMessageStatus.GotyeMessageStatusSending;
    private String text, userData, extraData;
    private GotyeMedia media;

    GotyeMessage(GotyeMessageType type, GotyeChatTarget sender, GotyeChatTarget receiver) {
        this.type = type; this.sender = sender; this.receiver = receiver;
    }

    public static GotyeMessage createTextMessage(GotyeChatTarget sender, GotyeChatTarget receiver, String text) {
        GotyeMessage m = new GotyeMessage(GotyeMessageType.GotyeMessageTypeText, sender, receiver);
        m.text = text;
        return m;
    }

    public static GotyeMessage createImageMessage(GotyeChatTarget sender, GotyeChatTarget receiver, String imagePath) {
        GotyeMessage m = new GotyeMessage(GotyeMessageType.GotyeMessageTypeImage, sender, receiver);
        m.media = new GotyeMedia(imagePath);
        return m;
    }

    public static GotyeMessage createUserDataMessage(GotyeChatTarget receiver, byte[] data, int length) {
        GotyeMessage m = new GotyeMessage(GotyeMessageType.GotyeMessageTypeUserData, GotyeAPI.getInstance().getLoginUser(), receiver);
        m.userData = new String(data, 0, length);
        return m;
    }

    GotyeMessage copyTo(GotyeChatTarget to) {
        GotyeMessage m = new GotyeMessage(type, sender, to);
        m.text = text; m.userData = userData; m.extraData = extraData; m.media = media;
        return m;
    }

    public long getId() { return id; }
    public long getDbId() { return id; }
    public long getDate() { return date; }
    public GotyeMessageType getType() { return type; }
    public GotyeMessageStatus getStatus() { return status; }
    public GotyeChatTarget getSender() { return sender; }
    public GotyeChatTarget getReceiver() { return receiver; }
    public String getText() { return text; }
    public GotyeMedia getMedia() { return media; }
    public String getUserData() { return userData; }
    public String getExtraData() { return extraData; }
    public void putExtraData(String data) { extraData = data; }
}
