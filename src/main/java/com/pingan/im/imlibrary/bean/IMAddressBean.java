/*
 * Mutable holder for a location; latitude and longitude stay 0.0 and the address null until set.
 */
package com.pingan.im.imlibrary.bean;

/**
 * 位置消息的内容（"_type" 为 "1"）：经纬度与地址
 */
public class IMAddressBean {
    private double lat;
    private double lng;
    private String address;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
