/*
 * Holds an authorized platform account as fixed values: token, expiry number and openId, set only
 * through the three-argument constructor. The empty constructor leaves them null and 0.
 */
package com.fenralia.sns.entity;

/**
 * 平台授权后保存的账号: token, 有效期, openId/uid.
 */
public class SnsAccount {
    private String accessToken;
    private long expriedIn;
    private String openId;

    public SnsAccount() {
    }

    public SnsAccount(String accessToken, long expriedIn, String openId) {
        this.accessToken = accessToken;
        this.expriedIn = expriedIn;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpriedIn() {
        return expriedIn;
    }

    public String getOpenId() {
        return openId;
    }
}
