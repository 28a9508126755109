// Stand-in for the Tencent IM SDK's conversation (no registry serves it): keeps its messages in memory; a sent message succeeds and, as on the real service, is not handed back to the sender's own message listeners.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) { this.type = type; this.peer = peer; }

    public TIMConversationType getType() { return type; }
    public String getPeer() { return peer; }
    public String getIdentifer() { return peer; }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) if (!m.read) n++;
        return n;
    }

    public void setReadMessage() { for (TIMMessage m : messages) m.read = true; }

    public void setReadMessage(TIMMessage last) {
        for (TIMMessage m : messages) { m.read = true; if (m == last) break; }
    }

    public void getLocalMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? messages.size() : Math.max(0, messages.indexOf(last));
        final List<TIMMessage> page = new ArrayList<>(messages.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(page); } });
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        msg.conversation = this;
        msg.sender = TIMManager.getInstance().getLoginUser();
        msg.self = true;
        msg.read = true;
        msg.status = TIMMessageStatus.SendSucc;
        messages.add(msg);
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(msg); } }); // not handed back to the sender's own listeners
    }
}
