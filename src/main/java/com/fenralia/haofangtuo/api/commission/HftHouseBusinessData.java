/*
 * Wraps a list of HftHouseBusinessBean terms so the whole list can pass through a Parcel as one
 * object. writeTypedList hands each entry to its own writeToParcel, and the constructor rebuilds
 * them with HftHouseBusinessBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HftHouseBusinessData implements Parcelable {

    private ArrayList<HftHouseBusinessBean> list;

    public ArrayList<HftHouseBusinessBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftHouseBusinessBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "HftHouseBusinessData{" +
                ", list=" + list +
                '}';
    }

    public HftHouseBusinessData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list becomes a -1 count and comes back as null, not as an empty list.
        dest.writeTypedList(list);
    }

    protected HftHouseBusinessData(Parcel in) {
        this.list = in.createTypedArrayList(HftHouseBusinessBean.CREATOR);
    }

    public static final Parcelable.Creator<HftHouseBusinessData> CREATOR = new Parcelable.Creator<HftHouseBusinessData>() {
        public HftHouseBusinessData createFromParcel(Parcel source) {
            return new HftHouseBusinessData(source);
        }

        public HftHouseBusinessData[] newArray(int size) {
            return new HftHouseBusinessData[size];
        }
    };

    /**
     * Returns the same CREATOR for callers that use a method.
     */
    public static Parcelable.Creator<HftHouseBusinessData> getCREATOR() {
        return CREATOR;
    }
}
