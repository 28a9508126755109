package com.pingan.im.interfaces;

/**
 * 异步操作返回接口（通用）
 *
 */
public interface PAIMCallBack {
    /**
     * 错误回调
     *
     * @param code 错误码
     * @param desc 错误描述
     */
    void onError(int code, String desc);

    /**
     * 成功回调
     */
    void onSuccess();
}
