/*
 * Callbacks a live room screen implements so event-handling code can push room events to it. They
 * cover host and member arrival, departure and return, incoming text, gift, red packet, thumb-up
 * and switch-screen messages, and stream push and stop results. They also cover invite and
 * video-window changes, room info updates and the waiting state.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.ChatEntity;

import java.util.ArrayList;

public interface LiveView extends MvpView {

    void hostJoin(String userId, String nickName, int resultCode);

    void memberJoin(String userId, String nickName);

    void hostLeave(String userId, String nickName);

    void hostBack(String userId, String nickName);

    void hostClose(String userId, String nickName);

    void memberQuit(String userId, String nickName);

    void adminJoin(String userId, String nickName);

    void handleScreenShareClosed(ArrayList<String> bigIds, int singleId);

    void handleMsg(int msgtype, String entityId, String msgJson);

    void refreshText(String msg, String from);

    void refreshSwitchScreen(String from);

    void refreshGift(String gift, String from, String nickName);

    void refreshRedpacket(String redPacket, String from, String nickName);

    void refreshThumbUp(int incrementCount);

    void refreshUI(String msg);

    void pushStreamSucc();

    void stopStreamSucc();

    void refreshTextListView(ChatEntity chatEntity);

    /**
     * The only member here that returns a value; what true means is up to the implementing view.
     */
    boolean showInviteView(String userId);

    void cancelInviteView(String userId);

    void cancelMemberView(String userId);

    void showInviteDialog();

    void hideInviteDialog();

    void showVideoView(boolean isInvite, String userId, int position);

    void reportBehaviorResult(boolean result);

    void updateRoomInfo(int memberCount, int hostRole, int cdnSwitch);

    void setSlientCallback(boolean isOperator, boolean success);

    /**
     * Repeats the waiting calls declared in BaseView, because this interface extends MvpView
     * directly and not BaseView.
     */
    void addWaiting();

    void cancelWaiting();
}
