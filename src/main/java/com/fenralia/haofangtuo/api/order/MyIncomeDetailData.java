/*
 * Holds one page of commission detail results that fastjson fills from server JSON: a count, a
 * list of detail entries and a nested set of status totals, each bound to its JSON key by
 * annotation. The object can also pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the three fields in the same order, and the two nested types
 * rebuild themselves through their own CREATORs.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MyIncomeDetailData extends BaseModel implements Parcelable {

    /**
     * Stored as sent under its key; nothing here compares it with the size of list, so the two can
     * differ.
     */
    @JSONField(name = "iTotal")
    private int total;

    @JSONField(name = "aList")
    private ArrayList<MyIncomeDetailBean> list;

    @JSONField(name = "aTotalBill")
    private StatusIncomeTotalInfo statusIncomeTotalInfo;//状态合计

    /**
     * fastjson creates the object through this no-argument constructor before filling the
     * annotated fields.
     */
    public MyIncomeDetailData() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<MyIncomeDetailBean> getList() {
        return list;
    }

    public void setList(ArrayList<MyIncomeDetailBean> list) {
        this.list = list;
    }

    public StatusIncomeTotalInfo getStatusIncomeTotalInfo() {
        return statusIncomeTotalInfo;
    }

    public void setStatusIncomeTotalInfo(StatusIncomeTotalInfo statusIncomeTotalInfo) {
        this.statusIncomeTotalInfo = statusIncomeTotalInfo;
    }

    /**
     * Reads in the exact order writeToParcel writes: an int, a typed list, then a nested
     * parcelable. Changing one side without the other misreads every later value.
     */
    protected MyIncomeDetailData(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(MyIncomeDetailBean.CREATOR);
        // readParcelable needs a class loader that can find StatusIncomeTotalInfo, whose CREATOR
        // then rebuilds the four totals.
        statusIncomeTotalInfo = in.readParcelable(
                StatusIncomeTotalInfo.class.getClassLoader());
    }

    /**
     * Android finds this public static field by its name when it rebuilds instances from a Parcel.
     */
    public static final Creator<MyIncomeDetailData> CREATOR = new Creator<MyIncomeDetailData>() {
        @Override
        public MyIncomeDetailData createFromParcel(Parcel in) {
            return new MyIncomeDetailData(in);
        }

        @Override
        public MyIncomeDetailData[] newArray(int size) {
            return new MyIncomeDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
        dest.writeParcelable(statusIncomeTotalInfo, flags);
    }
}
