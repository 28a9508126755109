/*
 * Plain holder for an IM login's account type and identifier, both strings that stay null until
 * their setters are called.
 */
package com.pingan.im.model;

/**
 * 登录IM的用户：账号类型与标识
 */
public class PAIMUser {

    private String accountType;
    private String identifier;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
