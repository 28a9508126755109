/*
 * A latitude and longitude held as strings, passed between components as a Parcelable.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度(字符串)
 */
public class GeoBean implements Parcelable {

    private String lat;
    private String lng;

    public GeoBean() {
    }

    /**
     * Takes longitude first and latitude second, the opposite of the field order; GeoBean(a, b)
     * sets lng to a and lat to b.
     */
    public GeoBean(String lng, String lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    protected GeoBean(Parcel in) {
        // Reads lat and then lng, matching writeToParcel; the two orders must change together.
        lat = in.readString();
        lng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static CREATOR that Android looks up by name to unparcel the bean.
     */
    public static final Creator<GeoBean> CREATOR = new Creator<GeoBean>() {
        @Override
        public GeoBean createFromParcel(Parcel in) {
            return new GeoBean(in);
        }

        @Override
        public GeoBean[] newArray(int size) {
            return new GeoBean[size];
        }
    };
}
