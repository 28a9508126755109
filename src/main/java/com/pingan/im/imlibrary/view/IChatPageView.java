/*
 * Callback surface the chat presenter drives. It covers panel show and hide requests, whole-list
 * updates, and event callbacks named for send, receive, download, login, playback stop and delete,
 * which the page implements.
 */
package com.pingan.im.imlibrary.view;

import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.bean.IMBlockBean;

import java.util.List;

/**
 * 聊天页的视图，由 IChatPagePresenter 驱动
 */
public interface IChatPageView {

    void hideBottomLayout();

    void showResendDialog(GotyeMessage message);

    void setAppBarTitle(String title);

    void hideEmotionsLayout();

    void showEmotionsLayout();

    void hideMoreContainer();

    void showMoreContainer();

    void refresh();

    void stopRefresh();

    void sendHouseMessage(Object houseBean, String houseMemo);

    void sendEsfHouseMessage(Object houseMsg, String target);

    void sendBlockMessage(IMBlockBean blockBean);

    /**
     * refreshData and onGetMessageList both pass a whole message list; which one is used is
     * decided by the caller, not here.
     */
    void refreshData(List<GotyeMessage> messageList);

    void onSendMessage(GotyeMessage message);

    void onReceiveMessage(GotyeMessage message);

    void onDownloadMediaInMessage();

    void onGetMessageList(List<GotyeMessage> messageList);

    void onGetGroupMemberList(GotyeGroup group, List<GotyeUser> userList);

    void onStopTalk(int code, GotyeMessage message, boolean realtime);

    void onGetUserDetail(GotyeUser user);

    void onLogin();

    void onDownloadMedia();

    void onPlayStop();

    void onDeleteMsg(int msgId);

    void showGetIdFailureDialog();
}
