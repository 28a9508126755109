/*
 * Wraps a page of property tour routes as a total and a list of LoupanCondoTourBean entries. The
 * entries are parceled as a typed list.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * Description: 楼盘看房团列表
 */

public class LoupanCondoTourListBean extends BaseModel implements Parcelable {
    private int iTotal;
    private ArrayList<LoupanCondoTourBean> aList;

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList<LoupanCondoTourBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<LoupanCondoTourBean> aList) {
        this.aList = aList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The total is written first, then the typed list. A null list is written as -1.
        dest.writeInt(this.iTotal);
        dest.writeTypedList(this.aList);
    }

    public LoupanCondoTourListBean() {
    }

    protected LoupanCondoTourListBean(Parcel in) {
        this.iTotal = in.readInt();
        // Reads the list after the int, through LoupanCondoTourBean.CREATOR. A -1 count gives
        // null.
        this.aList = in.createTypedArrayList(LoupanCondoTourBean.CREATOR);
    }

    public static final Parcelable.Creator<LoupanCondoTourListBean> CREATOR = new Parcelable.Creator<LoupanCondoTourListBean>() {
        @Override
        public LoupanCondoTourListBean createFromParcel(Parcel source) {
            return new LoupanCondoTourListBean(source);
        }

        @Override
        public LoupanCondoTourListBean[] newArray(int size) {
            return new LoupanCondoTourListBean[size];
        }
    };
}
