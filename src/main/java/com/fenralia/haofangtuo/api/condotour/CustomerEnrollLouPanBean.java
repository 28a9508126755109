/*
 * Describes one property in a customer enrollment: its name, address and id, taken from snake_case
 * JSON keys. It is Parcelable. CustomerEnrollBean writes it through writeList, which reaches
 * writeToParcel here by way of the stored class name and CREATOR.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerEnrollLouPanBean extends BaseModel implements Parcelable {
    /**
     * Mapped from "loupan_name". The address and id below follow the same snake_case pattern.
     */
    @JSONField(name = "loupan_name")
    private String loupanName;

    @JSONField(name = "loupan_address")
    private String loupanAddress;

    @JSONField(name = "loupan_id")
    private int loupanId;

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getLoupanAddress() {
        return loupanAddress;
    }

    public void setLoupanAddress(String loupanAddress) {
        this.loupanAddress = loupanAddress;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two strings and then an int. The Parcel constructor reads them back in that exact
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loupanName);
        dest.writeString(this.loupanAddress);
        dest.writeInt(this.loupanId);
    }

    public CustomerEnrollLouPanBean() {
    }

    /**
     * Reads name, address and id in the order they were written. Swapping the two string reads
     * would silently swap name and address.
     */
    protected CustomerEnrollLouPanBean(Parcel in) {
        this.loupanName = in.readString();
        this.loupanAddress = in.readString();
        this.loupanId = in.readInt();
    }

    /**
     * Used both directly and through Parcel.readList in CustomerEnrollBean, which finds this field
     * by reflection. It must keep the name CREATOR and stay public static.
     */
    public static final Parcelable.Creator<CustomerEnrollLouPanBean> CREATOR = new Parcelable.Creator<CustomerEnrollLouPanBean>() {
        @Override
        public CustomerEnrollLouPanBean createFromParcel(Parcel source) {
            return new CustomerEnrollLouPanBean(source);
        }

        @Override
        public CustomerEnrollLouPanBean[] newArray(int size) {
            return new CustomerEnrollLouPanBean[size];
        }
    };
}
