/*
 * Holds a page of house-viewing activities, a total count and a list of CondoTourActiveBean
 * entries, and parcels both together.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CondoTourActiveData extends BaseModel implements Parcelable {
    /**
     * total is stored separately from the list, and nothing here keeps it equal to list.size(), so
     * the two may differ.
     */
    private int total;
    private ArrayList<CondoTourActiveBean> list;


    protected CondoTourActiveData(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(CondoTourActiveBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total is written before the list and read back first; the list entries are rebuilt
        // through CondoTourActiveBean.CREATOR.
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    public CondoTourActiveData() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<CondoTourActiveBean> getList() {
        return list;
    }

    public void setList(ArrayList<CondoTourActiveBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CondoTourActiveData> CREATOR = new Parcelable.Creator<CondoTourActiveData>() {
        @Override
        public CondoTourActiveData createFromParcel(Parcel source) {
            return new CondoTourActiveData(source);
        }

        @Override
        public CondoTourActiveData[] newArray(int size) {
            return new CondoTourActiveData[size];
        }
    };
}
