/*
 * Holds an owner's code, mobile and name, and implements Parcelable so the bean can be put into an
 * Intent or Bundle.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerBean implements Parcelable {
    private String code;
    private String mobile;
    private String name;

    public OwnerBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    /**
     * Reads the three values in the order writeToParcel writes them: code, mobile, name. Changing
     * one order without the other would swap the fields. readValue gives back a null that
     * writeValue wrote.
     */
    protected OwnerBean(Parcel in) {
        code = (String) in.readValue(getClass().getClassLoader());
        mobile = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(mobile);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator to rebuild the bean from a Parcel. newArray returns an
     * array of the given size with every slot null.
     */
    public static final Creator<OwnerBean> CREATOR = new Creator<OwnerBean>() {
        @Override
        public OwnerBean createFromParcel(Parcel in) {
            return new OwnerBean(in);
        }

        @Override
        public OwnerBean[] newArray(int size) {
            return new OwnerBean[size];
        }
    };
}
