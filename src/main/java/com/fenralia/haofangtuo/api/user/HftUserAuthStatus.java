/*
 * Ties each constant to a fixed int id through getId; no reverse lookup from id to constant exists
 * here.
 */
package com.fenralia.haofangtuo.api.user;

/**
 * 用户审核状态(iApproveStatus): 0 未认证, 2 未通过
 */
public enum HftUserAuthStatus {
    UNAUTH(0), UNPASSED(2);

    private final int id;

    HftUserAuthStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
