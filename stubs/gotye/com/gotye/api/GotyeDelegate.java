// Stand-in for the Gotye chat SDK's listener (no registry serves it): every callback is optional.
package com.gotye.api;

import java.util.List;

public abstract class GotyeDelegate {
    public void onLogin(int code, GotyeUser user) { }
    public void onLogout(int code) { }
    public void onReconnecting(int code, GotyeUser user) { }
    public void onGetProfile(int code, GotyeUser user) { }
    public void onGetUserDetail(int code, GotyeUser user) { }
    public void onModifyUserInfo(int code, GotyeUser user) { }
    public void onAddFriend(int code, GotyeUser user) { }
    public void onRemoveFriend(int code, GotyeUser user) { }
    public void onSendMessage(int code, GotyeMessage message) { }
    public void onReceiveMessage(GotyeMessage message) { }
    public void onReceiveNotify(GotyeNotify notify) { }
    public void onGetMessageList(int code, List<GotyeMessage> messages) { }
    public void onDecodeMessage(int code, GotyeMessage message) { }
    public void onDownloadMedia(int code, GotyeMedia media) { }
    public void onDownloadMediaInMessage(int code, GotyeMessage message) { }
    public void onStartTalk(int code, boolean realPlay, int flag, GotyeChatTarget target) { }
    public void onStopTalk(int code, GotyeMessage message, boolean cancelled) { }
    public void onPlayStart(int code, GotyeMessage message) { }
    public void onPlaying(int code, int position) { }
    public void onPlayStop(int code) { }
    public void onGetGroupMemberList(int code, GotyeGroup group, int pageIndex, List<GotyeUser> allMembers, List<GotyeUser> pageMembers) { }
}
