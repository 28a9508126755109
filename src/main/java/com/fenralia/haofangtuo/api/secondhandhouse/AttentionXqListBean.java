/*
 * Holds one followed estate with address, xqId and xqName, and can pass through an Android Parcel.
 * The write and read order, address then xqId then xqName, is the only link between the two sides,
 * so a new field must be added to both at the same position.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class AttentionXqListBean implements Parcelable {
    private String address;
    private int xqId;
    private String xqName;

    public AttentionXqListBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getXqId() {
        return xqId;
    }

    public void setXqId(int xqId) {
        this.xqId = xqId;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }

    protected AttentionXqListBean(Parcel in) {
        address = (String) in.readValue(getClass().getClassLoader());
        // xqId was written as an autoboxed Integer, never null, so the cast and unboxing here
        // succeed as long as the order is kept.
        xqId = (Integer) in.readValue(getClass().getClassLoader());
        xqName = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(xqId);
        dest.writeValue(xqName);
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttentionXqListBean> CREATOR = new Creator<AttentionXqListBean>() {
        @Override
        public AttentionXqListBean createFromParcel(Parcel in) {
            return new AttentionXqListBean(in);
        }

        @Override
        public AttentionXqListBean[] newArray(int size) {
            return new AttentionXqListBean[size];
        }
    };
}
