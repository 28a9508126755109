// Stand-in for the Tencent IM SDK's TIMGroupMemberRoleType (no registry serves it).
package com.tencent;

public enum TIMGroupMemberRoleType { NotMember, Normal, Admin, Owner }
