/*
 * Holds a user name that starts as an empty string, never null.
 */
package com.pingan.jar.datacache;

/**
 * 账号管理
 */
public class AccountManager {

    private String userName = "";

    public String getUserName() {
        return userName;
    }
}
