// Stand-in for the Gotye chat SDK's API (no registry serves it): an in-process chat service. A login gives the user's profile after it. A message the signed-in user sends is stored in its conversation and comes back to the registered listeners as sent; one another user sends to them (the remote side) arrives as received and unread; rooms entered report entered.
package com.gotye.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GotyeAPI {
    public interface Event { void send(GotyeDelegate d); }

    private static final GotyeAPI INSTANCE = new GotyeAPI();
    private final List<GotyeDelegate> listeners = new ArrayList<>();
    private final Map<String, List<GotyeMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, GotyeChatTarget> targets = new LinkedHashMap<>();
    private final Map<String, GotyeUser> users = new LinkedHashMap<>();
    private final Set<Long> rooms = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private GotyeUser loginUser;

    public static GotyeAPI getInstance() { return INSTANCE; }

    private void post(final Event e) {
        main.post(new Runnable() {
            @Override public void run() {
                for (GotyeDelegate d : new ArrayList<>(listeners)) e.send(d);
            }
        });
    }

    private static String key(GotyeChatTarget t) { return t.getType() + ":" + t.getId() + ":" + t.getName(); }

    private boolean isMe(GotyeChatTarget t) { return t == null || loginUser != null && loginUser.getName().equals(t.getName()); }

    /** The conversation of a message: the group or room it went to, else the other user. */
    private GotyeChatTarget peer(GotyeMessage m) {
        return m.receiver.getType() != GotyeChatTargetType.GotyeChatTargetTypeUser || isMe(m.sender) ? m.receiver : m.sender;
    }

    private List<GotyeMessage> find(GotyeChatTarget t) {
        List<GotyeMessage> list = sessions.get(key(t));
        return list == null ? new ArrayList<GotyeMessage>() : list;
    }

    private List<GotyeMessage> session(GotyeChatTarget t) {
        List<GotyeMessage> list = sessions.get(key(t));
        if (list == null) { list = new ArrayList<>(); sessions.put(key(t), list); targets.put(key(t), t); }
        return list;
    }

    public int init(Context context, String appKey) { return 0; }
    public void initIflySpeechRecognition() { }
    public void beginReceiveOfflineMessage() { }
    public void addListener(GotyeDelegate d) { if (!listeners.contains(d)) listeners.add(d); }
    public void removeListener(GotyeDelegate d) { listeners.remove(d); }

    public int login(String name, String password) {
        loginUser = getUser(name);
        final GotyeUser user = loginUser;
        post(new Event() { public void send(GotyeDelegate d) { d.onLogin(0, user); d.onGetProfile(0, user); } });
        return 0;
    }

    public void logout() {
        loginUser = null;
        post(new Event() { public void send(GotyeDelegate d) { d.onLogout(0); } });
    }

    public GotyeUser getLoginUser() { return loginUser; }
    public int isOnline() { return loginUser != null ? 1 : 0; }

    private GotyeUser getUser(String name) {
        GotyeUser u = users.get(name);
        if (u == null) { u = new GotyeUser(name); u.setNickname(name); users.put(name, u); } // no nickname set yet: the service shows the name
        return u;
    }

    public int sendMessage(final GotyeMessage message) {
        final boolean mine = isMe(message.sender);
        message.status = mine ? GotyeMessageStatus.GotyeMessageStatusSent : GotyeMessageStatus.GotyeMessageStatusUnread;
        GotyeChatTarget peer = peer(message);
        session(peer).add(message);
        targets.put(key(peer), targets.remove(key(peer))); // the conversation with the newest message comes first
        post(new Event() { public void send(GotyeDelegate d) { if (mine) d.onSendMessage(0, message); else d.onReceiveMessage(message); } });
        return 0;
    }

    public int forwardMessage(GotyeMessage message, GotyeUser to) { return sendMessage(message.copyTo(to)); }
    public void deleteMessage(GotyeMessage message) { find(peer(message)).remove(message); }
    public List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean more) { return new ArrayList<>(find(target)); }

    public GotyeMessage getLastMessage(GotyeChatTarget target) {
        List<GotyeMessage> list = find(target);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public List<GotyeChatTarget> getSessionList() {
        List<GotyeChatTarget> list = new ArrayList<>(targets.values());
        java.util.Collections.reverse(list);
        return list;
    }
    public void deleteSession(GotyeChatTarget target, boolean alsoMessages) { sessions.remove(key(target)); targets.remove(key(target)); }
    public void activeSession(GotyeChatTarget target) { }
    public void deactiveSession(GotyeChatTarget target) { }

    public int getUnreadMessageCount(GotyeChatTarget target) {
        int n = 0;
        for (GotyeMessage m : find(target)) if (m.status == GotyeMessageStatus.GotyeMessageStatusUnread) n++;
        return n;
    }

    public int getTotalUnreadMessageCount() {
        int n = 0;
        for (GotyeChatTarget t : targets.values()) n += getUnreadMessageCount(t);
        return n;
    }

    public void markMessagesAsRead(GotyeChatTarget target, boolean all) {
        for (GotyeMessage m : find(target)) if (m.status == GotyeMessageStatus.GotyeMessageStatusUnread) m.status = GotyeMessageStatus.GotyeMessageStatusRead;
    }

    public void setMessageReadIncrement(int increment) { }
    public int getUnreadNotifyCount() { return 0; }

    /** The user as held here; with refresh, also asked of the service, whose answer comes to the listeners. */
    public GotyeUser getUserDetail(GotyeChatTarget target, boolean refresh) {
        final GotyeUser user = getUser(target.getName());
        if (refresh) post(new Event() { public void send(GotyeDelegate d) { d.onGetUserDetail(0, user); } });
        return user;
    }

    public GotyeGroup getGroupDetail(GotyeChatTarget target, boolean refresh) {
        if (target instanceof GotyeGroup) return (GotyeGroup) target;
        return new GotyeGroup(target.getId());
    }

    public void reqModifyUserInfo(final GotyeUser user, String password) {
        post(new Event() { public void send(GotyeDelegate d) { d.onModifyUserInfo(0, user); } });
    }

    public List<GotyeUser> getLocalFriendList() {
        List<GotyeUser> friends = new ArrayList<>();
        for (GotyeUser u : users.values()) if (u.friend) friends.add(u);
        return friends;
    }

    public void reqAddFriend(final GotyeUser user) {
        getUser(user.getName()).friend = true;
        post(new Event() { public void send(GotyeDelegate d) { d.onAddFriend(0, user); } });
    }

    public void reqRemoveFriend(final GotyeUser user) {
        getUser(user.getName()).friend = false;
        post(new Event() { public void send(GotyeDelegate d) { d.onRemoveFriend(0, user); } });
    }

    public void reqFriendList() { }
    public void reqAddBlocked(GotyeUser user) { }
    public void reqRemoveBlocked(GotyeUser user) { }
    public void reqBlockedList() { }

    public int enterRoom(GotyeRoom room) { rooms.add(room.getId()); return 0; }
    public void leaveRoom(GotyeRoom room) { rooms.remove(room.getId()); }
    public boolean isInRoom(GotyeRoom room) { return rooms.contains(room.getId()); }
    public GotyeRoom getRoomDetail(GotyeRoom room, boolean refresh) { return room; }
    public void reqRoomList(int page) { }

    public void reqGroupList(int page) { }
    public void joinGroup(GotyeGroup group) { }
    public void reqJoinGroup(GotyeGroup group, String verifyInfo) { }

    public void reqGroupMemberList(final GotyeGroup group, final int page) {
        // Both member lists are always empty here, where the Gotye service answers with the
        // group's members.
        post(new Event() { public void send(GotyeDelegate d) { d.onGetGroupMemberList(0, group, page, new ArrayList<GotyeUser>(), new ArrayList<GotyeUser>()); } });
    }

    public void downloadMedia(final GotyeMedia media) {
        post(new Event() { public void send(GotyeDelegate d) { d.onDownloadMedia(0, media); } });
    }

    public void downloadMediaInMessage(final GotyeMessage message) {
        post(new Event() { public void send(GotyeDelegate d) { d.onDownloadMediaInMessage(0, message); } });
    }

    /** There is no microphone on this host: talking cannot start. */
    public int startTalk(GotyeChatTarget target, WhineMode mode, boolean realtime, int maxDuration) { return -1; }
    public void stopTalk() { }
    public int getTalkingPower() { return 0; }

    /** There is no audio output on this host: playback ends at once. */
    public void playMessage(GotyeMessage message) {
        post(new Event() { public void send(GotyeDelegate d) { d.onPlayStop(0); } });
    }

    public void stopPlay() { }
}
