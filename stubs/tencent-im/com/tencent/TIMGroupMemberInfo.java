// Stand-in for the Tencent IM SDK's group member (no registry serves it).
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;
    private final TIMGroupMemberRoleType role;
    private final long joinTime = System.currentTimeMillis() / 1000;
    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) { this.user = user; this.role = role; }
    public String getUser() { return user; }
    public TIMGroupMemberRoleType getRole() { return role; }
    public long getJoinTime() { return joinTime; }
    /**
     * The user id here, not a group name card as in the real SDK.
     */
    public String getNameCard() { return user; }
    public long getSilenceSeconds() { return 0; }
}
