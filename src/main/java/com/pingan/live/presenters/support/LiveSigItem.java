/*
 * Pairs a user ID with a signature; both start as empty strings, so getters return "" rather than
 * null until set.
 */
package com.pingan.live.presenters.support;

public class LiveSigItem {
    /**
     * 用户ID
     */
    private String umId = "";

    /**
     * 用户签名
     */
    private String sig = "";

    public String getUmId() {
        return umId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
