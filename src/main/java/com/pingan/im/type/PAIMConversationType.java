/*
 * Enum of conversation kinds: private, chat room, system, or invalid.
 */
package com.pingan.im.type;

public enum  PAIMConversationType {

    /**
     * 私聊
     */
    PRIVATE,

    /**
     * 群聊
     */
    CHATROOM,

    /**
     * 系统
     */
    SYSTEM,

    /**
     * 无效
     */
    INVALID
}
