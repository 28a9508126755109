package com.pingan.im.type;

/**
 * Lifecycle state of a message; Invalid marks a state that is not one of the others.
 */
public enum  PAIMMessageStatus {

    /**
     * 发送中
     */
    Sending,

    /**
     * 发送成功
     */
    SendSucc,

    /**
     * 发送失败
     */
    SendFail,

    /**
     * 已被删除
     */
    HasDeleted,

    /**
     * 无效状态
     */
    Invalid
}
