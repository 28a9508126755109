package com.pingan.im.model;

import com.pingan.im.type.PAIMGroupMemberRoleType;

/**
 * 群成员信息
 */
public class PAIMGroupMemberInfo {

    /**
     * 用户
     */
    private String user = "";

    /**
     * 加入时间
     */
    private long joinTime;

    /**
     * 角色
     */
    private PAIMGroupMemberRoleType role;

    /**
     * 名片(昵称)
     */
    private String nameCard;

    /**
     * 群禁言时间
     */
    private long silenceSeconds;

    /**
     * 获取用户
     *
     * @return 用户
     */
    public String getUser() {
        // Defaults to "" rather than null when it was never set.
        return user;
    }

    /**
     * 设置用户
     *
     * @param identifier 用户标识
     */
    public void setUser(String identifier) {
        this.user = identifier;
    }

    /**
     * 获取加入时间
     *
     * @return 加入时间
     */
    public long getJoinTime() {
        return joinTime;
    }

    /**
     * 设置加入时间
     *
     * @param joinTime 加入时间
     */
    void setJoinTime(long joinTime) {
        // The setters for join time, role, name card and silence time are package-private, so only
        // this package fills them in. Callers outside it can only read them.
        this.joinTime = joinTime;
    }

    /**
     * 获取成员角色
     *
     * @return 成员角色
     */
    public PAIMGroupMemberRoleType getRole() {
        // May return null if setRole was never called, because the field has no default.
        return role;
    }

    /**
     * 设置角色
     *
     * @param role 角色
     */
    void setRole(PAIMGroupMemberRoleType role) {
        this.role = role;
    }

    /**
     * 获取名片
     *
     * @return 名片内容
     */
    public String getNameCard() {
        return nameCard;
    }

    /**
     * 设置名片
     *
     * @param nameCard 名片
     */
    void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    /**
     * 获取禁言时间
     *
     * @return 禁言时间
     */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    /**
     * 设置禁言时间
     *
     * @param silenceSeconds 禁言时间
     */
    void setSilenceSeconds(long silenceSeconds) {
        this.silenceSeconds = silenceSeconds;
    }
}
