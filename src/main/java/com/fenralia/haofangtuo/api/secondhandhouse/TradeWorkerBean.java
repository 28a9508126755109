/*
 * Same shape as the trade center wrapper: an int total and a typed list of TradeWorkerListBean. It
 * is filled from JSON and carried through a Parcel with total written first and the list second.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class TradeWorkerBean extends BaseModel implements android.os.Parcelable {

    private int total;
    private List<TradeWorkerListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TradeWorkerListBean> getList() {
        return list;
    }

    public void setList(List<TradeWorkerListBean> list) {
        this.list = list;
    }

    public TradeWorkerBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    protected TradeWorkerBean(Parcel in) {
        this.total = in.readInt();
        // Uses TradeWorkerListBean.CREATOR to rebuild each element. A null list written by
        // writeToParcel comes back as null, not as an empty list.
        this.list = in.createTypedArrayList(TradeWorkerListBean.CREATOR);
    }

    public static final Parcelable.Creator<TradeWorkerBean> CREATOR = new Parcelable.Creator<TradeWorkerBean>() {
        @Override
        public TradeWorkerBean createFromParcel(Parcel source) {
            return new TradeWorkerBean(source);
        }

        @Override
        public TradeWorkerBean[] newArray(int size) {
            return new TradeWorkerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
