/*
 * Holds one page of the customer list: the total count reported by the server and the entries on
 * this page. Both fields are copied to and from a Parcel, and the entries are handed to
 * HftCustomerListBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 客户列表
 */

public class HftCustomerMainPageListData extends BaseModel implements Parcelable {
    /**
     * The total is stored as given and need not equal list.size(); nothing here compares the two.
     */
    private int total;  //总共多少条
    private ArrayList<HftCustomerListBean> list;    //报备客户列表

    public HftCustomerMainPageListData() {

    }

    protected HftCustomerMainPageListData(Parcel in) {
        total = in.readInt();
        // createTypedArrayList returns null when a null list was written, so getList can return
        // null after unparceling.
        list = in.createTypedArrayList(HftCustomerListBean.CREATOR);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<HftCustomerListBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftCustomerListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }

    public static final Parcelable.Creator<HftCustomerMainPageListData> CREATOR = new Parcelable.Creator<HftCustomerMainPageListData>() {
        @Override
        public HftCustomerMainPageListData createFromParcel(Parcel in) {
            return new HftCustomerMainPageListData(in);
        }

        @Override
        public HftCustomerMainPageListData[] newArray(int size) {
            return new HftCustomerMainPageListData[size];
        }
    };
}
