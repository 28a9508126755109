/*
 * Describes one store entry (name, id, phone and address), parsed by fastjson from "door_" keys
 * and carried between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * share a fixed order that differs from the field declarations, and MenDianInfoList uses CREATOR
 * to rebuild each entry of its list.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MenDianInfoBean implements Parcelable {
    @JSONField(name = "door_name")
    private String doorName;
    @JSONField(name = "door_id")
    private String doorId;
    @JSONField(name = "door_phone")
    private String doorPhone;
    @JSONField(name = "door_address")
    private String doorAddress;

    public MenDianInfoBean() {
    }

    protected MenDianInfoBean(Parcel in) {
        // The order here is name, address, id, phone, matching writeToParcel rather than the
        // declarations. All four are strings, so a mismatch would not throw but would quietly swap
        // values; for example, the id would land in the address field.
        doorName = in.readString();
        doorAddress = in.readString();
        doorId = in.readString();
        doorPhone = in.readString();
    }

    public static final Creator<MenDianInfoBean> CREATOR = new Creator<MenDianInfoBean>() {
        @Override
        public MenDianInfoBean createFromParcel(Parcel in) {
            return new MenDianInfoBean(in);
        }

        @Override
        public MenDianInfoBean[] newArray(int size) {
            return new MenDianInfoBean[size];
        }
    };

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getDoorAddress() {
        return doorAddress;
    }

    public void setDoorAddress(String doorAddress) {
        this.doorAddress = doorAddress;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public void setDoorPhone(String doorPhone) {
        this.doorPhone = doorPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's reads one for one; add any new field at the
        // same position in both methods.
        dest.writeString(doorName);
        dest.writeString(doorAddress);
        dest.writeString(doorId);
        dest.writeString(doorPhone);
    }
}
