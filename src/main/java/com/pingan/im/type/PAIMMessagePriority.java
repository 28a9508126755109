/*
 * Enum of four message priority levels, from high to lowest.
 */
package com.pingan.im.type;

public enum  PAIMMessagePriority {

    /**
     * 高优先级
     */
    High,

    /**
     * 正常优先级
     */
    Normal,

    /**
     * 低优先级
     */
    Low,

    /**
     * 最低优先级
     */
    Lowest
}
