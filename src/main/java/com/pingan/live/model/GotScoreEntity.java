/*
 * Response packet that adds one string field, intg, to what BaseReceivePacket carries; the value
 * is stored and returned unchanged.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public class GotScoreEntity extends BaseReceivePacket {

    private String intg;

    public String getIntg() {
        return intg;
    }

    public void setIntg(String intg) {
        this.intg = intg;
    }
}
