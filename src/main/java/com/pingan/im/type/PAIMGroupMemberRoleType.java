/*
 * Enum of a user's role in a group, including non-member.
 */
package com.pingan.im.type;

public enum  PAIMGroupMemberRoleType {

    /**
     * 群主
     */
    Owner,

    /**
     * 管理员
     */
    Admin,

    /**
     * 普通群成员
     */
    Normal,

    /**
     * 非群成员
     */
    NotMember
}
