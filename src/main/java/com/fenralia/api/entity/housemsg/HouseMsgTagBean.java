/*
 * Carries two ints about the user's listings, an unread-message flag and an updated-record count,
 * and implements Parcelable so it can travel inside an Android Intent or Bundle. writeToParcel
 * writes the two ints, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.fenralia.api.entity.housemsg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 我的房源未读消息
 */
public class HouseMsgTagBean implements Parcelable {
    private int iHouseMsgStatus;//是否有未读消息
    private int iHouseRecordUpdateCount;// 房源更新了的条数

    public HouseMsgTagBean() {
    }

    public static final Parcelable.Creator<HouseMsgTagBean> CREATOR = new Parcelable.Creator<HouseMsgTagBean>() {

        @Override
        public HouseMsgTagBean[] newArray(int size) {
            return new HouseMsgTagBean[size];
        }

        @Override
        public HouseMsgTagBean createFromParcel(Parcel in) {
            return new HouseMsgTagBean(in);
        }
    };

    /**
     * Reads iHouseMsgStatus first, then iHouseRecordUpdateCount, mirroring writeToParcel; since a
     * Parcel holds values by position, swapping either side would swap the two values on the
     * receiving end.
     */
    HouseMsgTagBean(Parcel in) {

        this.iHouseMsgStatus = in.readInt();
        this.iHouseRecordUpdateCount = in.readInt();
    }

    public int getiHouseMsgStatus() {
        return iHouseMsgStatus;
    }

    public int getiHouseRecordUpdateCount() {
        return iHouseRecordUpdateCount;
    }

    public void setiHouseMsgStatus(int iHouseMsgStatus) {
        this.iHouseMsgStatus = iHouseMsgStatus;
    }

    public void setiHouseRecordUpdateCount(int iHouseRecordUpdateCount) {
        this.iHouseRecordUpdateCount = iHouseRecordUpdateCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iHouseMsgStatus);
        out.writeInt(iHouseRecordUpdateCount );

    }
}
