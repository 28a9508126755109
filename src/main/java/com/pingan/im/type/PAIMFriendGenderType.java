/*
 * Enum of friend gender values: unknown, male or female.
 */
package com.pingan.im.type;

public enum PAIMFriendGenderType {

    /**
     * 未知
     */
    Unknow,

    /**
     * 男
     */
    Male,

    /**
     * 女
     */
    Female
}
