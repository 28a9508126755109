/*
 * Wraps a total count and a list of BillManagementBean records as one Parcelable, parcelling the
 * list through BillManagementBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class BillManagementListBean extends BaseBean implements Parcelable {

    /**
     * Kept separately from list and not derived from its size.
     */
    private int total;
    private ArrayList<BillManagementBean> list;

    public BillManagementListBean() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<BillManagementBean> getList() {
        return list;
    }

    public void setList(ArrayList<BillManagementBean> list) {
        this.list = list;
    }

    /**
     * Order is total then list, matching writeToParcel; a null list is written as -1 by
     * writeTypedList and read back as null here, not as an empty list.
     */
    protected BillManagementListBean(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(BillManagementBean.CREATOR);
    }

    public static final Parcelable.Creator<BillManagementListBean> CREATOR = new Parcelable.Creator<BillManagementListBean>() {
        @Override
        public BillManagementListBean createFromParcel(Parcel in) {
            return new BillManagementListBean(in);
        }

        @Override
        public BillManagementListBean[] newArray(int size) {
            return new BillManagementListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }
}
