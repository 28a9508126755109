// Stand-in for the Tencent IM SDK's message (no registry serves it).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long lastId;
    private final String msgId = String.valueOf(++lastId);
    private final long timestamp = System.currentTimeMillis() / 1000;
    private final List<TIMElem> elements = new ArrayList<>();
    private String customStr;
    private TIMMessagePriority priority = TIMMessagePriority.Normal;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    String sender;
    boolean read, self;

    public int addElement(TIMElem e) { elements.add(e); return 0; }
    public TIMElem getElement(int i) { return elements.get(i); }
    public int getElementCount() { return elements.size(); }
    public String getCustomStr() { return customStr; }
    public void setCustomStr(String s) { customStr = s; }
    public TIMMessagePriority getPriority() { return priority; }
    public void setPriority(TIMMessagePriority p) { priority = p; }
    public String getMsgId() { return msgId; }
    public long timestamp() { return timestamp; }
    public TIMMessageStatus status() { return status; }
    public TIMConversation getConversation() { return conversation; }
    public String getSender() { return sender; }
    /**
     * Always null here, while the real SDK can give the sender's profile.
     */
    public TIMUserProfile getSenderProfile() { return null; }
    public boolean isRead() { return read; }
    public boolean isSelf() { return self; }
}
