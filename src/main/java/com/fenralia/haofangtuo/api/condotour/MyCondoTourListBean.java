/*
 * Groups a total count with a list of MyCondoTourBean entries and carries both through a Parcel.
 * The count is written first and the list second, and the Parcel constructor reads them back in
 * that same order.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MyCondoTourListBean extends BaseModel implements Parcelable {

    /**
     * Set separately from aList, so nothing here keeps it equal to aList.size().
     */
    private int iTotal;
    private ArrayList<MyCondoTourBean> aList;

    public MyCondoTourListBean(){}

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList<MyCondoTourBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<MyCondoTourBean> aList) {
        this.aList = aList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iTotal);
        // writeTypedList stores the element count and then calls each element's writeToParcel. A
        // null list is written as a negative count, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.aList);
    }

    protected MyCondoTourListBean(Parcel in) {
        this.iTotal = in.readInt();
        // Relies on MyCondoTourBean.CREATOR to rebuild each element in the order the elements were
        // written.
        this.aList = in.createTypedArrayList(MyCondoTourBean.CREATOR);
    }

    public static final Creator<MyCondoTourListBean> CREATOR = new Creator<MyCondoTourListBean>() {
        @Override
        public MyCondoTourListBean createFromParcel(Parcel source) {
            return new MyCondoTourListBean(source);
        }

        @Override
        public MyCondoTourListBean[] newArray(int size) {
            return new MyCondoTourListBean[size];
        }
    };
}
