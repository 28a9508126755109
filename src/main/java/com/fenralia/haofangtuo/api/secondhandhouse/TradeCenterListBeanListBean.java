/*
 * Holds one trade center's listing: name, address, latitude and longitude as strings, contact
 * mobile and phone, work hours and an int tradeCenterId. It is parcelable, and the eight fields
 * cross the Parcel in one fixed order that the constructor and writeToParcel must share.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeCenterListBeanListBean implements Parcelable {
    private String address;
    /**
     * Coordinates are kept as strings, so callers must parse them before any map or distance use;
     * a null or non-numeric value is passed through untouched.
     */
    private String latitude;
    private String longitude;
    /**
     * mobile and phone are separate fields; this class never fills one from the other.
     */
    private String mobile;
    private String name;
    private String phone;
    private int tradeCenterId;
    private String worktime;

    public TradeCenterListBeanListBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTradeCenterId() {
        return tradeCenterId;
    }

    public void setTradeCenterId(int tradeCenterId) {
        this.tradeCenterId = tradeCenterId;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    protected TradeCenterListBeanListBean(Parcel in) {
        address = (String) in.readValue(getClass().getClassLoader());
        latitude = (String) in.readValue(getClass().getClassLoader());
        longitude = (String) in.readValue(getClass().getClassLoader());
        mobile = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        phone = (String) in.readValue(getClass().getClassLoader());
        // tradeCenterId is the only primitive field. Its Integer cast unboxes, and writeToParcel
        // always writes a boxed int in the seventh slot, so the cast sees a non-null value when
        // reading this class's own output.
        tradeCenterId = (Integer) in.readValue(getClass().getClassLoader());
        worktime = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(mobile);
        dest.writeValue(name);
        dest.writeValue(phone);
        dest.writeValue(tradeCenterId);
        dest.writeValue(worktime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TradeCenterListBeanListBean> CREATOR = new Creator<TradeCenterListBeanListBean>() {
        @Override
        public TradeCenterListBeanListBean createFromParcel(Parcel in) {
            return new TradeCenterListBeanListBean(in);
        }

        @Override
        public TradeCenterListBeanListBean[] newArray(int size) {
            return new TradeCenterListBeanListBean[size];
        }
    };
}
