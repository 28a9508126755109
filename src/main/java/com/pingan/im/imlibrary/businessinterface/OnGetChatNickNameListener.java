package com.pingan.im.imlibrary.businessinterface;

import com.pingan.im.imlibrary.bean.IMNickNameBean;

/**
 * Desc: 聊天页面获取聊天对象昵称接口
 */
public interface OnGetChatNickNameListener {

    /**
     * Desc: 聊天页面获取聊天对象昵称接口-成功
     * @param mIMNickNameBean 获取聊天对象昵称成功后的包装模型
     */
    void onGetChatNickNameSuccess(IMNickNameBean mIMNickNameBean);

    /**
     * Desc: 聊天页面获取聊天对象昵称接口-失败
     * @param msg 错误消息描述
     */
    void onGetChatNickNameFailure(String msg);
}
