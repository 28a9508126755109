/*
 * Holds a total count and a list of AttentionXqListBean entries, and parcels both with total
 * first. total is stored separately from the list, so this code does not tie list.size() to total.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * des:关注小区对象
 */

public class AttentionXqBean extends BaseModel implements Parcelable {

    private int total;
    /**
     * Elements are parcelled with AttentionXqListBean's own writeToParcel and CREATOR. A null list
     * stays null after a round trip.
     */
    private List<AttentionXqListBean> list;

    public AttentionXqBean() {
    }

    protected AttentionXqBean(Parcel in) {
        total = in.readInt();
        // Uses the element type's CREATOR to build each entry. The int read just before this must
        // be total, matching writeToParcel.
        list = in.createTypedArrayList(AttentionXqListBean.CREATOR);
    }

    public static final Creator<AttentionXqBean> CREATOR = new Creator<AttentionXqBean>() {
        @Override
        public AttentionXqBean createFromParcel(Parcel in) {
            return new AttentionXqBean(in);
        }

        @Override
        public AttentionXqBean[] newArray(int size) {
            return new AttentionXqBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AttentionXqListBean> getList() {
        return list;
    }

    public void setList(List<AttentionXqListBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // Writes the size and then each element; createTypedArrayList reads them back into a new
        // ArrayList.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
