/*
 * Pairs a loupan id with an order id, read from JSON under the keys loupan_id and order_id and
 * parcelled as two ints. writeToParcel writes loupanId and then orderId, and the Parcel
 * constructor reads them in that order. Where the methods sit in the class has no effect; only the
 * order of the calls inside them matters.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReportItemsBean extends BaseModel implements Parcelable {

    /**
     * A missing key leaves the id at 0, which the bean cannot tell apart from a real id of 0.
     */
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "order_id")
    private int orderId;

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(loupanId);
        parcel.writeInt(orderId);
    }

    /**
     * Leaves both ids at 0 until JSON or the setters fill them.
     */
    public ReportItemsBean() {
    }

    protected ReportItemsBean(Parcel in) {
        loupanId = in.readInt();
        orderId = in.readInt();
    }

    public static final Creator<ReportItemsBean> CREATOR = new Creator<ReportItemsBean>() {
        @Override
        public ReportItemsBean createFromParcel(Parcel in) {
            return new ReportItemsBean(in);
        }

        @Override
        public ReportItemsBean[] newArray(int size) {
            return new ReportItemsBean[size];
        }
    };

    /**
     * Returns 0 because the two ints include no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
