/*
 * Holds one equipment entry, an int code id and three strings, and parcels it: writeToParcel
 * writes int, string, string, string, and the protected constructor, via CREATOR, reads them back
 * in that order. If the two sequences differ, every later field reads from the wrong slot.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RentingEquipmentItem implements Parcelable {
    private int iCodeID;
    private String sName;
    private String sImgUrl;
    /**
     * iStatus is kept as a string, so it is written and read with writeString and readString, not
     * the int calls.
     */
    private String iStatus;

    public int getiCodeID() {
        return iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public String getiStatus() {
        return iStatus;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public void setiStatus(String iStatus) {
        this.iStatus = iStatus;
    }

    /**
     * Leaves iCodeID at 0 and the strings null until setters run.
     */
    public RentingEquipmentItem() {}

    protected RentingEquipmentItem(Parcel in) {
        iCodeID = in.readInt();
        sName = in.readString();
        sImgUrl = in.readString();
        iStatus = in.readString();
    }

    public static final Creator<RentingEquipmentItem> CREATOR = new Creator<RentingEquipmentItem>() {
        @Override
        public RentingEquipmentItem createFromParcel(Parcel in) {
            return new RentingEquipmentItem(in);
        }

        @Override
        public RentingEquipmentItem[] newArray(int size) {
            // Returns an array of nulls sized for the framework.
            return new RentingEquipmentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCodeID);
        dest.writeString(sName);
        dest.writeString(sImgUrl);
        dest.writeString(iStatus);
    }
}
