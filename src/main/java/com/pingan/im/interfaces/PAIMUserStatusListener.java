package com.pingan.im.interfaces;

/**
 * 用户状态变化通知
 *
 */
public interface PAIMUserStatusListener {
    /**
     * 票据过期：需要重新登录
     */
    void onUserSigExpired();

    /**
     * 其他终端登录，被踢下线
     */
    void onForceOffline();
}
