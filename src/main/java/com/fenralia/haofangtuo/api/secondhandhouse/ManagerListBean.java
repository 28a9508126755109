/*
 * Pairs a total count with a list of ManagerBean items, and parcels the count first and the list
 * second. total is stored apart from the list and is not derived from its size, so the two can
 * differ.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class ManagerListBean extends BaseModel implements Parcelable {

    private int total;
    private List<ManagerBean> list;

    public ManagerListBean() {
    }

    /**
     * Rebuilds the list through ManagerBean.CREATOR. writeTypedList writes a null list as length
     * -1, and it is read back as null.
     */
    protected ManagerListBean(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(ManagerBean.CREATOR);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ManagerBean> getList() {
        return list;
    }

    public void setList(List<ManagerBean> list) {
        this.list = list;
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

    public static final Creator<ManagerListBean> CREATOR = new Creator<ManagerListBean>() {
        @Override
        public ManagerListBean createFromParcel(Parcel source) {
            return new ManagerListBean(source);
        }

        @Override
        public ManagerListBean[] newArray(int size) {
            return new ManagerListBean[size];
        }
    };
}
