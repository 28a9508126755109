/*
 * Wraps a list of IntentionHouseBean items with a separate total count, mapping the JSON key
 * total_num onto totalNum. Parceling writes the count and then the list, and hands each element to
 * IntentionHouseBean's own parcel code through its CREATOR.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class IntentionHouseData extends BaseModel implements Parcelable{

    @JSONField(name = "total_num")
    private int totalNum;

    private ArrayList<IntentionHouseBean> list;

    /**
     * A null list written by writeTypedList comes back here as null, not as an empty list.
     */
    protected IntentionHouseData(Parcel in) {
        totalNum = in.readInt();
        list = in.createTypedArrayList(IntentionHouseBean.CREATOR);
    }

    public IntentionHouseData() {
    }

    public static final Creator<IntentionHouseData> CREATOR = new Creator<IntentionHouseData>() {
        @Override
        public IntentionHouseData createFromParcel(Parcel in) {
            return new IntentionHouseData(in);
        }

        @Override
        public IntentionHouseData[] newArray(int size) {
            return new IntentionHouseData[size];
        }
    };

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<IntentionHouseBean> getList() {
        return list;
    }

    public void setList(ArrayList<IntentionHouseBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * totalNum is stored apart from the list and is never checked against list.size().
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNum);
        dest.writeTypedList(list);
    }
}
