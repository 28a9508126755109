/*
 * Translates enum values between this package's PAIM types and the Tencent SDK's TIM types, using
 * one static method per mapping. Conversation type, message status and priority are converted both
 * ways. Group system notice kind, image type, member role and gender are converted only from SDK
 * to PAIM. Every method compares the input by calling equals on a constant, so a null argument
 * matches no branch and gets the method's fallback. The fallback depends on the method: Invalid or
 * INVALID, Original, Normal, or Unknow.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMConversationType;
import com.pingan.im.type.PAIMFriendGenderType;
import com.pingan.im.type.PAIMGroupMemberRoleType;
import com.pingan.im.type.PAIMGroupSystemType;
import com.pingan.im.type.PAIMImageType;
import com.pingan.im.type.PAIMMessagePriority;
import com.pingan.im.type.PAIMMessageStatus;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendGenderType;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMImageType;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMMessageStatus;

public class PAIMConvert {

    /**
     * Maps PRIVATE to C2C, CHATROOM to Group and SYSTEM to System; a null type matches no check
     * and yields Invalid rather than throwing.
     */
    public static TIMConversationType getConversationType(
        PAIMConversationType type) {
        if (PAIMConversationType.PRIVATE.equals(type)) {
            return TIMConversationType.C2C;
        } else if (PAIMConversationType.CHATROOM.equals(type)) {
            return TIMConversationType.Group;
        } else if (PAIMConversationType.SYSTEM.equals(type)) {
            return TIMConversationType.System;
        }
        // Reached for INVALID, null or any other unmapped constant, so callers get Invalid instead
        // of an exception.
        return TIMConversationType.Invalid;

    }

    /**
     * Reverses the overload above: C2C, Group and System map back to PRIVATE, CHATROOM and SYSTEM,
     * so those three values survive a round trip in either direction.
     */
    public static PAIMConversationType getConversationType(
        TIMConversationType type) {
        if (TIMConversationType.C2C.equals(type)) {
            return PAIMConversationType.PRIVATE;
        } else if (TIMConversationType.Group.equals(type)) {
            return PAIMConversationType.CHATROOM;
        } else if (TIMConversationType.System.equals(type)) {
            return PAIMConversationType.SYSTEM;
        }
        // Invalid, null and any SDK constant without a branch all come back as INVALID.
        return PAIMConversationType.INVALID;

    }

    /**
     * The SDK's HasDeleted maps to this package's HasDeleted, so a deleted message can be told
     * apart from an unknown status.
     */
    public static PAIMMessageStatus getMessageStatus(TIMMessageStatus status) {
        // Each SDK status is compared in turn and the first match wins; null or an unlisted status
        // ends in the else branch as Invalid.
        if (TIMMessageStatus.SendSucc.equals(status)) {
            return PAIMMessageStatus.SendSucc;
        } else if (TIMMessageStatus.Sending.equals(status)) {
            return PAIMMessageStatus.Sending;
        } else if (TIMMessageStatus.SendFail.equals(status)) {
            return PAIMMessageStatus.SendFail;
        } else if (TIMMessageStatus.HasDeleted.equals(status)) {
            return PAIMMessageStatus.HasDeleted;
        } else {
            return PAIMMessageStatus.Invalid;
        }
    }

    public static TIMMessageStatus getMessageStatus(PAIMMessageStatus status) {
        // Maps the three send states one to one back to the SDK; every other value, including
        // null, gives the SDK's Invalid.
        if (PAIMMessageStatus.SendSucc.equals(status)) {
            return TIMMessageStatus.SendSucc;
        } else if (PAIMMessageStatus.Sending.equals(status)) {
            return TIMMessageStatus.Sending;
        } else if (PAIMMessageStatus.SendFail.equals(status)) {
            return TIMMessageStatus.SendFail;
        } else if (PAIMMessageStatus.HasDeleted.equals(status)) {
            return TIMMessageStatus.Invalid;
        } else {
            return TIMMessageStatus.Invalid;
        }
    }

    /**
     * Converts only from SDK to PAIM: each of the fifteen SDK notice kinds listed has a same-named
     * PAIM_ counterpart, so TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE becomes
     * PAIM_GROUP_SYSTEM_QUIT_GROUP_TYPE.
     */
    public static PAIMGroupSystemType getSystemType(TIMGroupSystemElemType type) {
        if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CREATE_GROUP_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_CREATE_GROUP_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_CUSTOM_INFO;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_DELETE_GROUP_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITATION_ACCEPTED_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_INVITATION_ACCEPTED_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITATION_REFUSED_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_INVITATION_REFUSED_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITE_TO_GROUP_REQUEST_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_INVITE_TO_GROUP_REQUEST_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_QUIT_GROUP_TYPE;
        } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_REVOKE_GROUP_TYPE.equals(type)) {
            return PAIMGroupSystemType.PAIM_GROUP_SYSTEM_REVOKE_GROUP_TYPE;
        }
        // Null or any SDK kind not listed above lands here as INVALID, so an unrecognised notice
        // is not reported under a wrong kind.
        return PAIMGroupSystemType.INVALID;
    }

    /**
     * Large and Thumb map by name; everything else, including null, is reported as Original, so
     * this mapping never yields an invalid value.
     */
    public static PAIMImageType getImageType(TIMImageType type) {
        if (TIMImageType.Large.equals(type)) {
            return PAIMImageType.Large;
        } else if (TIMImageType.Thumb.equals(type)) {
            return PAIMImageType.Thumb;
        } else {
            return PAIMImageType.Original;
        }
    }

    /**
     * The explicit Normal branch and the else branch give the same result, so null or an unknown
     * SDK priority is treated as Normal.
     */
    public static PAIMMessagePriority getMessagePriority(
        TIMMessagePriority priority) {
        if (TIMMessagePriority.High.equals(priority)) {
            return PAIMMessagePriority.High;
        } else if (TIMMessagePriority.Low.equals(priority)) {
            return PAIMMessagePriority.Low;
        } else if (TIMMessagePriority.Lowest.equals(priority)) {
            return PAIMMessagePriority.Lowest;
        } else if (TIMMessagePriority.Normal.equals(priority)) {
            return PAIMMessagePriority.Normal;
        } else {
            return PAIMMessagePriority.Normal;
        }
    }

    /**
     * Mirrors the overload above, so a message whose priority was never set (null) reaches the SDK
     * as Normal.
     */
    public static TIMMessagePriority getMessagePriority(
        PAIMMessagePriority priority) {
        if (PAIMMessagePriority.High.equals(priority)) {
            return TIMMessagePriority.High;
        } else if (PAIMMessagePriority.Low.equals(priority)) {
            return TIMMessagePriority.Low;
        } else if (PAIMMessagePriority.Lowest.equals(priority)) {
            return TIMMessagePriority.Lowest;
        } else if (PAIMMessagePriority.Normal.equals(priority)) {
            return TIMMessagePriority.Normal;
        } else {
            return TIMMessagePriority.Normal;
        }
    }

    /**
     * Admin, Normal, NotMember and Owner map by name; null or an unlisted role falls back to
     * Normal, not NotMember, so an unknown role reads as an ordinary member.
     */
    public static PAIMGroupMemberRoleType getRoleType(
        TIMGroupMemberRoleType type) {
        if (TIMGroupMemberRoleType.Admin.equals(type)) {
            return PAIMGroupMemberRoleType.Admin;
        } else if (TIMGroupMemberRoleType.Normal.equals(type)) {
            return PAIMGroupMemberRoleType.Normal;
        } else if (TIMGroupMemberRoleType.NotMember.equals(type)) {
            return PAIMGroupMemberRoleType.NotMember;
        } else if (TIMGroupMemberRoleType.Owner.equals(type)) {
            return PAIMGroupMemberRoleType.Owner;
        } else {
            return PAIMGroupMemberRoleType.Normal;
        }
    }

    /**
     * Only Male and Female are matched; any other SDK gender, or null, becomes Unknow, the
     * spelling PAIMFriendGenderType uses.
     */
    public static PAIMFriendGenderType getGenderType(
        TIMFriendGenderType type) {
        if (TIMFriendGenderType.Male.equals(type)) {
            return PAIMFriendGenderType.Male;
        } else if (TIMFriendGenderType.Female.equals(type)) {
            return PAIMFriendGenderType.Female;
        } else {
            return PAIMFriendGenderType.Unknow;
        }
    }

}
