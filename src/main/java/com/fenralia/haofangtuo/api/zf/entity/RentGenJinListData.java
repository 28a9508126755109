/*
 * Wraps RentGenJinListBean rows with a separate count and carries both through an Android Parcel,
 * writing total and then the rows, and reading them back through CREATOR in the same order.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class RentGenJinListData extends BaseBean implements Parcelable {

    /**
     * Not derived from list, so a count of 40 stored with 10 rows is still 40 after a round trip.
     */
    private int total;//用户所有的含跟进信息的房源数量
    private ArrayList<RentGenJinListBean> list;

    public static final Creator<RentGenJinListData> CREATOR = new Creator<RentGenJinListData>() {
        @Override
        public RentGenJinListData createFromParcel(Parcel source) {
            return new RentGenJinListData(source);
        }

        @Override
        public RentGenJinListData[] newArray(int size) {
            return new RentGenJinListData[size];
        }
    };

    public RentGenJinListData() {
    }

    protected RentGenJinListData(Parcel in) {
        this.total = in.readInt();
        // createTypedArrayList rebuilds each row with RentGenJinListBean.CREATOR and, unlike
        // writeList, stores no class names. A null list written by writeTypedList reads back as
        // null.
        this.list = in.createTypedArrayList(RentGenJinListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    public ArrayList<RentGenJinListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<RentGenJinListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
