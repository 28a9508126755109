/*
 * Wraps a single address string, bound from the JSON key house_address and carried between Android
 * components as a one-slot Parcelable.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MenDianAddressBean implements Parcelable {

    /**
     * The field name differs from the JSON key, so the annotation supplies the key.
     */
    @JSONField(name = "house_address")
    private String houseAddress;

    public MenDianAddressBean() {
    }

    /**
     * Reads the only slot that writeToParcel writes; a null address comes back as null.
     */
    protected MenDianAddressBean(Parcel in) {
        houseAddress = in.readString();
    }

    public static final Creator<MenDianAddressBean> CREATOR = new Creator<MenDianAddressBean>() {
        @Override
        public MenDianAddressBean createFromParcel(Parcel in) {
            return new MenDianAddressBean(in);
        }

        @Override
        public MenDianAddressBean[] newArray(int size) {
            return new MenDianAddressBean[size];
        }
    };

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the single string without consulting flags, which keeps it in step with the one read
     * in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseAddress);
    }

}
