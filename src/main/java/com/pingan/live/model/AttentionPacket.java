/*
 * Adds one string field to BaseReceivePacket.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * Answer to following or unfollowing a host: type "1" means followed now.
 */
public class AttentionPacket extends BaseReceivePacket {
    /**
     * Null until set; "1" is the only value the class comment defines.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
