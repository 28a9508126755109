/*
 * Carries a list of HFBFinanceBean items and lets it pass through an Android Parcel. writeToParcel
 * writes a flag byte: 1 followed by the list when the list is present, or 0 alone when it is null.
 * The Parcel constructor reads them back in the same order, so a null list comes back as null and
 * an empty list comes back as an empty list. isValidData returns true only when the list holds at
 * least one item.
 */
package com.fenralia.api.entity.hftactivities;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.api.entity.hfb.HFBFinanceBean;

import java.util.ArrayList;

public class HFTFinanceInfo implements Parcelable {
    private ArrayList<HFBFinanceBean> hft_finances;

    public ArrayList<HFBFinanceBean> getHft_finances() {
        return hft_finances;
    }

    public void setHft_finances(ArrayList<HFBFinanceBean> hft_finances) {
        this.hft_finances = hft_finances;
    }

    public boolean isValidData() {
        return (hft_finances != null && hft_finances.size() > 0);
    }

    /************* 以下是 Parcelable 的实现 */

    @Override
    public int describeContents() {
        return 0;
    }

    public HFTFinanceInfo() {

    }

    public HFTFinanceInfo(Parcel in) {
        // The leading byte separates null from present and must match the byte that writeToParcel
        // writes first, or readList would consume the wrong part of the parcel.
        if (in.readByte() == 0x01) {
            hft_finances = new ArrayList<HFBFinanceBean>();
            in.readList(hft_finances, HFBFinanceBean.class.getClassLoader());
        } else {
            hft_finances = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (hft_finances == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(hft_finances);
        }
    }

    public static final Creator<HFTFinanceInfo> CREATOR = new Creator<HFTFinanceInfo>() {
        @Override
        public HFTFinanceInfo createFromParcel(Parcel in) {
            return new HFTFinanceInfo(in);
        }

        @Override
        public HFTFinanceInfo[] newArray(int size) {
            return new HFTFinanceInfo[size];
        }
    };

}
