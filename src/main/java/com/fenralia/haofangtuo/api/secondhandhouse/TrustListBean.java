/*
 * Wraps a page of TrustInfoBean records together with a TaskInfoBean and an int total, for JSON
 * parsing and Parcel transfer. The parcel holds the typed list first, then task as a nested
 * parcelable, then total.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class TrustListBean extends BaseModel implements android.os.Parcelable {
    ArrayList<TrustInfoBean> list;
    TaskInfoBean task;
    int total;

    public TrustListBean() {
    }


    public ArrayList<TrustInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<TrustInfoBean> list) {
        this.list = list;
    }

    public TaskInfoBean getTask() {
        return task;
    }

    public void setTask(TaskInfoBean task) {
        this.task = task;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.task, flags);
        dest.writeInt(this.total);
    }

    protected TrustListBean(Parcel in) {
        // Reads in writeToParcel order: the list via TrustInfoBean.CREATOR (null if -1 was
        // written), then task with its class loader, then total. The int must come last, or it
        // would be read from the bytes of the list.
        this.list = in.createTypedArrayList(TrustInfoBean.CREATOR);
        this.task = in.readParcelable(TaskInfoBean.class.getClassLoader());
        this.total = in.readInt();
    }

    public static final Creator<TrustListBean> CREATOR = new Creator<TrustListBean>() {
        @Override
        public TrustListBean createFromParcel(Parcel source) {
            return new TrustListBean(source);
        }

        @Override
        public TrustListBean[] newArray(int size) {
            return new TrustListBean[size];
        }
    };
}
