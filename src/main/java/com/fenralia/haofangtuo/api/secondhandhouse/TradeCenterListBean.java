/*
 * Wraps a counted page of items for JSON parsing and Parcel transfer: an int total plus a typed
 * list of TradeCenterListBeanListBean. total is stored as given and is not checked against the
 * list size.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class TradeCenterListBean extends BaseModel implements Parcelable {

    private int total;
    private List<TradeCenterListBeanListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TradeCenterListBeanListBean> getList() {
        return list;
    }

    public void setList(List<TradeCenterListBeanListBean> list) {
        this.list = list;
    }

    public TradeCenterListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // writeTypedList writes the element count and then each element, or -1 for a null list.
        // createTypedArrayList in the constructor reads this back and returns null for -1, so a
        // null list and an empty list stay distinct.
        dest.writeTypedList(this.list);
    }

    protected TradeCenterListBean(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(TradeCenterListBeanListBean.CREATOR);
    }

    public static final Parcelable.Creator<TradeCenterListBean> CREATOR = new Parcelable.Creator<TradeCenterListBean>() {
        @Override
        public TradeCenterListBean createFromParcel(Parcel source) {
            return new TradeCenterListBean(source);
        }

        @Override
        public TradeCenterListBean[] newArray(int size) {
            return new TradeCenterListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
