/*
 * Describes one payment method: an id and a name from JSON keys, plus a list of DurationBean
 * entries. It is Parcelable, and the nested list is written and restored through DurationBean's
 * own parcel code. Fields are written as id, name, list, and the Parcel constructor reads them in
 * that same order.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 付款方式bean
 */
public class PayMethodBean extends BaseModel implements Parcelable {
    @JSONField(name = "pay_type_id")
    private int payTypeId;

    @JSONField(name = "pay_type_name")
    private String payTypeName;

    private ArrayList<DurationBean> duration;

    public PayMethodBean(){}




    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public ArrayList<DurationBean> getDuration() {
        return duration;
    }

    public void setDuration(ArrayList<DurationBean> duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.payTypeId);
        dest.writeString(this.payTypeName);
        // Written last as a typed list: first a count, then each DurationBean through its
        // writeToParcel. A null list is written as a negative count.
        dest.writeTypedList(this.duration);

    }

    protected PayMethodBean(Parcel in) {
        this.payTypeId = in.readInt();
        this.payTypeName = in.readString();
        // Returns null when a null list was written, and otherwise returns a new ArrayList built
        // with DurationBean.CREATOR. The result is a new list, separate from the one that was
        // written.
        this.duration = in.createTypedArrayList(DurationBean.CREATOR);

    }

    public static final Creator<PayMethodBean> CREATOR = new Creator<PayMethodBean>() {
        @Override
        public PayMethodBean createFromParcel(Parcel source) {
            return new PayMethodBean(source);
        }

        @Override
        public PayMethodBean[] newArray(int size) {
            return new PayMethodBean[size];
        }
    };
}
