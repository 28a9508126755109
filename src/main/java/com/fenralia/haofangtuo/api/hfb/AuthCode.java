/*
 * Carries one string, sAuthCode, through a plain getter and setter; it stays null until set.
 */
package com.fenralia.haofangtuo.api.hfb;

/**
 * 获取认证授权码接口model
 *
 */
public class AuthCode {
    private String sAuthCode;

    public String getsAuthCode() {
        return sAuthCode;
    }

    public void setsAuthCode(String sAuthCode) {
        this.sAuthCode = sAuthCode;
    }
}
