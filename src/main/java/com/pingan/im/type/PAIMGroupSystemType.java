/*
 * Enumerates the kinds of group system notification, each with a fixed numeric code that getValue
 * returns. The codes run from 0x0 to 0xe in declaration order, and the custom entry stands apart
 * at 0xff.
 */
package com.pingan.im.type;

public enum  PAIMGroupSystemType {
    /**<未定义类型**/
    INVALID(0x0),
    /**
     * 用户申请入群请求
     **/
    PAIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE(0x1),
    /**
     * 被邀请添如群同意
     **/
    PAIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE(0x2),
    /**
     * 被邀请添加群拒绝
     **/
    PAIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE(0x3),
    /**
     * 被踢出群
     **/
    PAIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE(0x4),
    /**
     * 被解散
     **/
    PAIM_GROUP_SYSTEM_DELETE_GROUP_TYPE(0x5),
    /**
     * 创建群
     **/
    PAIM_GROUP_SYSTEM_CREATE_GROUP_TYPE(0x6),
    /**
     * 邀请加群(直接加入群)
     **/
    PAIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE(0x7),
    /**
     * 主动退群
     **/
    PAIM_GROUP_SYSTEM_QUIT_GROUP_TYPE(0x8),
    /**
     * 授予管理员
     **/
    PAIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE(0x9),
    /**
     * 取消管理员
     **/
    PAIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE(0xa),
    /**
     * 主动解散群
     **/
    PAIM_GROUP_SYSTEM_REVOKE_GROUP_TYPE(0xb),
    /**
     * 邀请加群(需要同意)
     **/
    PAIM_GROUP_SYSTEM_INVITE_TO_GROUP_REQUEST_TYPE(0xc),
    /**
     * 接收群邀请
     **/
    PAIM_GROUP_SYSTEM_INVITATION_ACCEPTED_TYPE(0xd),
    /**
     * 拒绝群邀请
     **/
    PAIM_GROUP_SYSTEM_INVITATION_REFUSED_TYPE(0xe),
    /**
     * Custom info uses 0xff (255), not the next free code 0xf.
     */
    PAIM_GROUP_SYSTEM_CUSTOM_INFO(0xff);

    /**
     * The numeric code fixed for each constant.
     */
    private long type;

    PAIMGroupSystemType(long type){
        this.type = type;
    }

    /**
     * Package-private, so only code in com.pingan.im.type can read the code.
     */
    final long getValue(){
        return type;
    }

}
