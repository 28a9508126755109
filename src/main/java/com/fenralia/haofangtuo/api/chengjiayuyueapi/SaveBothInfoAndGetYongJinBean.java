/*
 * Holds the commission figures and order id returned when both parties' details are saved, and
 * passes that result between Android components as a Parcelable. JSON parsing fills the fields
 * through the keys bound on each field, while writeToParcel and the Parcel constructor flatten and
 * rebuild the same five values in one fixed order.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 保存买卖双方信息并获取相应的佣金
 */
public class SaveBothInfoAndGetYongJinBean implements Parcelable {
    /**
     * The JSON key is bound on the field itself, unlike the commission package beans, which bind
     * their keys on setters.
     */
    @JSONField(name = "commission_rate")
    private double commissionRate;//.	signed(+10.7)	佣金比例
    @JSONField(name = "commission_end")
    private double commisionEnd;//.	signed(+10.7)	合计服务费
    @JSONField(name = "commission_first")
    private double commissionFirst;//.	signed(+10.7)	首期服务费
    @JSONField(name = "commission_second")
    private double commissionSecond;
    @JSONField(name = "order_id")
    private String orderId;

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public double getCommisionEnd() {
        return commisionEnd;
    }

    public void setCommisionEnd(double commisionEnd) {
        this.commisionEnd = commisionEnd;
    }

    public double getCommissionFirst() {
        return commissionFirst;
    }

    public void setCommissionFirst(double commissionFirst) {
        this.commissionFirst = commissionFirst;
    }

    public double getCommissionSecond() {
        return commissionSecond;
    }

    public void setCommissionSecond(double commissionSecond) {
        this.commissionSecond = commissionSecond;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public SaveBothInfoAndGetYongJinBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is rate, first, second, end, then order id, which is not declaration
        // order. The Parcel constructor must read in exactly this sequence, because a Parcel
        // stores values without names: swapping two reads would put, say, the first-period fee
        // into the total.
        dest.writeDouble(this.commissionRate);
        dest.writeDouble(this.commissionFirst);
        dest.writeDouble(this.commissionSecond);
        dest.writeDouble(this.commisionEnd);
        // writeString accepts a null orderId and readString then returns null, so an unset id
        // survives the round trip.
        dest.writeString(this.orderId);
    }

    protected SaveBothInfoAndGetYongJinBean(Parcel in) {
        this.commissionRate = in.readDouble();
        this.commissionFirst = in.readDouble();
        this.commissionSecond = in.readDouble();
        this.commisionEnd = in.readDouble();
        this.orderId = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<SaveBothInfoAndGetYongJinBean> CREATOR = new Parcelable.Creator<SaveBothInfoAndGetYongJinBean>() {
        @Override
        public SaveBothInfoAndGetYongJinBean createFromParcel(Parcel source) {
            return new SaveBothInfoAndGetYongJinBean(source);
        }

        @Override
        public SaveBothInfoAndGetYongJinBean[] newArray(int size) {
            return new SaveBothInfoAndGetYongJinBean[size];
        }
    };
}
