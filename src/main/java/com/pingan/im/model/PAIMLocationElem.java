/*
 * Location message element with a description and latitude and longitude as doubles. The
 * constructor sets the inherited type to PAIMElemType.Location; unset coordinates read as 0.0.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;

/**
 * 位置消息节点
 */
public class PAIMLocationElem extends PAIMElem {

    private String desc;
    private double latitude;
    private double longitude;

    public PAIMLocationElem() {
        type = PAIMElemType.Location;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
