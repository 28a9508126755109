package com.pingan.im.imlibrary.presenter;

import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.view.IChatPageView;

/**
 * Desc: 聊天页面presenter层接口
 */
public interface IChatPagePresenter {

    /**
     * Desc: 设置view
     * @param chatPageView view层接口实现
     */
    void setView(IChatPageView chatPageView);

    /**
     * Desc: 聊天页面销毁时回调
     */
    void onActivityDestroy();

    /**
     * Desc: 设置聊天中存储消息
     * @param msgTemp 消息
     */
    void setMsgTemp(GotyeMessage msgTemp);

    /**
     * Desc: 设置聊天群
     * @param chatGroup 聊天群
     */
    void setChatGroup(GotyeGroup chatGroup);

    /**
     * Desc: 设置聊天对象
     * @param chatUser 聊天对象
     */
    void setChatUser(GotyeUser chatUser);
}
