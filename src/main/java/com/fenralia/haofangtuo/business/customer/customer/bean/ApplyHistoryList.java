/*
 * Parcelable model holding a total count and a list of ApplyHistoryBean entries. writeToParcel
 * writes total and then the list, and the Parcel constructor reads them back in that order,
 * rebuilding the list through ApplyHistoryBean.CREATOR.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class ApplyHistoryList extends BaseModel implements Parcelable {

    /**
     * Set separately from the list; nothing here ties total to list.size().
     */
    private int total;
    private List<ApplyHistoryBean> list;

    public List<ApplyHistoryBean> getList() {
        return list;
    }

    public void setList(List<ApplyHistoryBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // writeTypedList writes a -1 length for a null list, so a null list is read back as null
        // rather than empty.
        dest.writeTypedList(this.list);
    }

    public ApplyHistoryList() {
    }

    protected ApplyHistoryList(Parcel in) {
        this.total = in.readInt();
        // Must come after readInt to match the write order; ApplyHistoryBean.CREATOR builds each
        // element.
        this.list = in.createTypedArrayList(ApplyHistoryBean.CREATOR);
    }

    public static final Creator<ApplyHistoryList> CREATOR = new Creator<ApplyHistoryList>() {
        @Override
        public ApplyHistoryList createFromParcel(Parcel source) {
            return new ApplyHistoryList(source);
        }

        @Override
        public ApplyHistoryList[] newArray(int size) {
            return new ApplyHistoryList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
