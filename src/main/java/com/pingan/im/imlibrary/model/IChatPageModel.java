package com.pingan.im.imlibrary.model;

import com.pingan.im.imlibrary.businessinterface.OnGetChatIDListListener;
import com.pingan.im.imlibrary.businessinterface.OnGetChatNickNameListener;

/**
 * Desc: 聊天页面model层接口
 */
public interface IChatPageModel {
    /**
     * Desc: 获取chatid列表
     * @param token 网络请求token
     * @param roomType 房间类型
     * @param listener 获取chatid列表后回调
     */
    void getChatID(String token, int roomType, OnGetChatIDListListener listener);

    /**
     * Desc: 获取聊天对象昵称
     * @param token 网络请求token
     * @param chatUserName 网络请求参数:聊天对象用户名
     * @param listener 获取聊天对象昵称后回调
     */
    void getChatNickName(String token, String chatUserName, OnGetChatNickNameListener listener);
}
