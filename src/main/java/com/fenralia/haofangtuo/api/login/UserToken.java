/*
 * Holds a login result (expiry, login id and token string) as a Serializable bean with plain
 * getters and setters.
 */
package com.fenralia.haofangtuo.api.login;

import java.io.Serializable;

public class UserToken implements Serializable {
    /**
     * A fixed serialVersionUID keeps saved instances readable after compatible class changes;
     * changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -160825411723472250L;
    private long iExpires;
    private int iLoginId;
    private String sToken;

    public long getiExpires() {
        return iExpires;
    }

    public int getiLoginId() {
        return iLoginId;
    }

    public String getsToken() {
        return sToken;
    }

    public void setiExpires(long iExpires) {
        this.iExpires = iExpires;
    }

    public void setiLoginId(int iLoginId) {
        this.iLoginId = iLoginId;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }
}
