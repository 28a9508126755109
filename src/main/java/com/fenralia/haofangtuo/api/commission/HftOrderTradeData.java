/*
 * Holds a count and a list of HftOrderTradeBean entries and moves both through a Parcel together.
 * The JSON key iTotal is bound on the total field, while list has no annotation. The count is
 * written before the list and must be read first, and entries are rebuilt through
 * HftOrderTradeBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class HftOrderTradeData implements Parcelable {
    /**
     * The payload key differs from the field name: renaming the field leaves the key unchanged,
     * but editing this annotation changes which key fills it.
     */
    @JSONField(name = "iTotal")
    private int total;//..	整型(数值)	订单总条数
    private ArrayList<HftOrderTradeBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<HftOrderTradeBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftOrderTradeBean> list) {
        this.list = list;
    }
    @Override
    public String toString() {
        return "HftCommissionData{" +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.total);
        dest.writeTypedList(list);
    }

    public HftOrderTradeData() {
    }

    /**
     * Reads the int first, then the typed list; a null list written by writeTypedList comes back
     * as null.
     */
    protected HftOrderTradeData(Parcel in) {

        this.total = in.readInt();
        this.list = in.createTypedArrayList(HftOrderTradeBean.CREATOR);
    }

    public static final Creator<HftOrderTradeData> CREATOR = new Creator<HftOrderTradeData>() {
        public HftOrderTradeData createFromParcel(Parcel source) {
            return new HftOrderTradeData(source);
        }

        public HftOrderTradeData[] newArray(int size) {
            return new HftOrderTradeData[size];
        }
    };

    public static Parcelable.Creator<HftOrderTradeData> getCREATOR() {
        return CREATOR;
    }
}
