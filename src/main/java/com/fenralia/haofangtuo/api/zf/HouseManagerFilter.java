/*
 * Wraps a list of HouseManagerFilterList groups so the whole set can travel in a Parcel. The
 * parcel holds nothing but that typed list, and each group writes itself through its own
 * writeToParcel.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HouseManagerFilter implements Parcelable {
    private ArrayList<HouseManagerFilterList> list;

    /**
     * Rebuilds each group with HouseManagerFilterList.CREATOR; a list parcelled as null is read
     * back as null.
     */
    protected HouseManagerFilter(Parcel in) {
        list = in.createTypedArrayList(HouseManagerFilterList.CREATOR);
    }

    public static final Creator<HouseManagerFilter> CREATOR = new Creator<HouseManagerFilter>() {
        @Override
        public HouseManagerFilter createFromParcel(Parcel in) {
            return new HouseManagerFilter(in);
        }

        @Override
        public HouseManagerFilter[] newArray(int size) {
            return new HouseManagerFilter[size];
        }
    };

    public HouseManagerFilter() {

    }

    public ArrayList<HouseManagerFilterList> getList() {
        return list;
    }

    public void setList(ArrayList<HouseManagerFilterList> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
