/*
 * Response packet holding one string, surpoints, in a package-private field that is read and
 * written as is.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public class SurplusWltPacket extends BaseReceivePacket {

    String surpoints;

    public String getSurpoints() {
        return surpoints;
    }

    public void setSurpoints(String surpoints) {
        this.surpoints = surpoints;
    }
}
