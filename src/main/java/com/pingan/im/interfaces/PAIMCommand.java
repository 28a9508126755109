/*
 * Declares the IM client contract. A caller initialises it with an application context, logs in
 * with a user and an identifier, and registers user-status and message listeners. It can then
 * query or delete conversations, either by index or by conversation type plus user ID. Login and
 * logout report their results asynchronously through PAIMCallBack, while the conversation methods
 * return their results directly.
 */
package com.pingan.im.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pingan.im.model.PAIMConversation;
import com.pingan.im.model.PAIMUser;
import com.pingan.im.type.PAIMConversationType;

import java.util.List;

public interface PAIMCommand {

    /**
     * IM初始化
     */
    void init(@NonNull Context applicationcontext);

    /**
     * 登陆 IM
     *
     * @param sdkAppId   im sdkappid
     * @param userId     用户信息
     */
    @Deprecated
    void login(@NonNull String sdkAppId, @NonNull PAIMUser userId, @NonNull String identifier, @NonNull PAIMCallBack callBack);

    /**
     * 登陆 IM
     *
     * @param user      用户信息
     */
    void login(@NonNull PAIMUser user, @NonNull String identifier, @NonNull PAIMCallBack callBack);

    /**
     * 登出 IM
     */
    void logout(PAIMCallBack callBack);

    /**
     * 设置IM SDK 用户状态监听
     */
    void setUserStatusListener(@NonNull PAIMUserStatusListener listener);


    /**
     * 添加默认消息监听
     */
    void addMessageListener(@NonNull PAIMMessageListener listener);


    /**
     * 移除默认消息监听
     */
    void removeMessageListener(@NonNull PAIMMessageListener listener);


    /**
     * 获取会话列表
     */
    List<PAIMConversation> getConversionList();


    /**
     * Pairs with getConversationByIndex so that callers can walk conversations by position as well
     * as look one up by type and user ID.
     */
    int getConversationCount();


    PAIMConversation getConversationByIndex(@NonNull int index);


    PAIMConversation getConversation(@NonNull PAIMConversationType type, @NonNull String userId);


    /**
     * Both delete methods return a boolean result instead of taking a callback.
     */
    boolean deleteConversation(@NonNull PAIMConversationType type, @NonNull String userId);


    boolean deleteConversationAndLocalMsgs(@NonNull PAIMConversationType type, @NonNull String userId);


}
