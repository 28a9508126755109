package com.pingan.im.imlibrary.businessinterface;

import com.pingan.im.imlibrary.bean.IMChatIDBean;

/**
 * Desc: 获取chatid接口回调
 */
public interface OnGetChatIDListListener {
    /**
     * Desc: 获取chatid成功回调
     * @param mIMChatIDBean 获取chatid成功后的包装模型
     */
    void onGetChatIDSuccess(IMChatIDBean mIMChatIDBean);

    /**
     * Desc: 获取chatid失败回调
     * @param msg 错误消息描述
     */
    void onGetChatIDFailure(String msg);
}
