/*
 * Holds a total count and a list of MyTaskBean entries, and moves them as a Parcel. iTotal is
 * written first, then the list, with each entry going through MyTaskBean's own parcel code. The
 * Parcel constructor reads them back in that order.
 */
package com.fenralia.haofangtuo.api.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MyTaskListBean extends BaseModel implements Parcelable {
    public static final Creator<MyTaskListBean> CREATOR = new Creator<MyTaskListBean>() {
        @Override
        public MyTaskListBean createFromParcel(Parcel in) {
            return new MyTaskListBean(in);
        }

        @Override
        public MyTaskListBean[] newArray(int size) {
            return new MyTaskListBean[size];
        }
    };
    /**
     * Stored on its own and not computed from aList.size(), so the two can differ.
     */
    private int iTotal;
    private ArrayList<MyTaskBean> aList;

    public MyTaskListBean() {

    }

    protected MyTaskListBean(Parcel in) {
        iTotal = in.readInt();
        // Each entry is rebuilt by MyTaskBean.CREATOR, so it depends on that class keeping its
        // read and write order in step.
        aList = in.createTypedArrayList(MyTaskBean.CREATOR);
    }

    public ArrayList<MyTaskBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<MyTaskBean> aList) {
        this.aList = aList;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Written before the list to match the constructor, which reads iTotal first.
        dest.writeInt(iTotal);
        dest.writeTypedList(aList);
    }
}
