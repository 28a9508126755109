// Stand-in for the Tencent IM SDK's manager (no registry serves it): an in-process IM service. Login succeeds for the given identity, conversations live in memory, and a sent message is not handed back to the sender's own listeners (as on the real service).
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private Handler main;
    private String loginUser;
    private TIMUserStatusListener statusListener;

    public static TIMManager getInstance() { return INSTANCE; }

    void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    /**
     * Empty here, so login needs no init first, unlike the real SDK.
     */
    public void init(Context context) { }
    public void setLogPrintEanble(boolean enable) { }
    /**
     * Listeners are only kept; nothing here calls them, so no message ever arrives, whereas the
     * real SDK passes incoming messages to them.
     */
    public void addMessageListener(TIMMessageListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void setUserStatusListener(TIMUserStatusListener l) { statusListener = l; }

    public void login(int appId, TIMUser user, String userSig, final TIMCallBack cb) {
        loginUser = user.getIdentifier();
        post(new Runnable() { public void run() { cb.onSuccess(); } });
    }

    public void logout(final TIMCallBack cb) {
        loginUser = null;
        post(new Runnable() { public void run() { cb.onSuccess(); } });
    }

    public String getLoginUser() { return loginUser; }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) { c = new TIMConversation(type, peer); conversations.put(key, c); }
        return c;
    }

    public List<TIMConversation> getConversionList() { return new ArrayList<>(conversations.values()); }

    public boolean deleteConversation(TIMConversationType type, String peer) { return conversations.remove(type + ":" + peer) != null; }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) { return deleteConversation(type, peer); }
}
