/*
 * Parcelable holder for the list of HFBFinanceBean offerings, written behind a one-byte presence
 * flag so that a null list and an empty list stay distinct across a parcel.
 */
package com.fenralia.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @ 理财
 */
public class HFBFinanceInfo implements Parcelable {
    /** 理财列表 */
    private ArrayList<HFBFinanceBean> finances;

    public HFBFinanceInfo() {

    }

    public HFBFinanceInfo(Parcel in) {
        // A flag byte of 0x01 means a list follows. Any other value leaves finances null, which
        // matches the 0x00 that writeToParcel writes for a null list.
        if (in.readByte() == 0x01) {
            finances = new ArrayList<HFBFinanceBean>();
            in.readList(finances, HFBFinanceBean.class.getClassLoader());
        } else {
            finances = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<HFBFinanceBean> getFinances() {
        return finances;
    }

    /**
     * Returns false for both a null and an empty list, so callers need only this one check before
     * reading items.
     */
    public boolean isValidData(){
        return this.finances != null && this.finances.size() > 0;
    }

    public void setFinances(ArrayList<HFBFinanceBean> finances) {
        this.finances = finances;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (finances == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(finances);
        }
    }

    public static final Parcelable.Creator<HFBFinanceInfo> CREATOR = new Parcelable.Creator<HFBFinanceInfo>() {
        public HFBFinanceInfo createFromParcel(Parcel source) {
            return new HFBFinanceInfo(source);
        }

        public HFBFinanceInfo[] newArray(int size) {
            return new HFBFinanceInfo[size];
        }
    };
}
