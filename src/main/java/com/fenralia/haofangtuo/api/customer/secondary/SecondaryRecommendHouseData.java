/*
 * Holds a recommendation result: a total count and a list of SecondaryRecommendHouseBean, which
 * fastjson fills from recommend_total and recommend_list through the annotated accessors.
 * Parceling writes total and then the typed list, and the protected constructor reads them back in
 * that order. Each element is rebuilt through SecondaryRecommendHouseBean's CREATOR, so only its
 * region name and report house ID survive.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SecondaryRecommendHouseData extends BaseModel implements Parcelable {
    /**
     * Set on its own from recommend_total, with nothing tying it to the list, so it need not equal
     * list.size().
     */
    private int total;

    private ArrayList<SecondaryRecommendHouseBean> list;

    public SecondaryRecommendHouseData(){}

    /**
     * The int is read first because it was written first; a null list was written as -1 and is
     * restored as null.
     */
    protected SecondaryRecommendHouseData(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(SecondaryRecommendHouseBean.CREATOR);
    }

    public static final Creator<SecondaryRecommendHouseData> CREATOR = new Creator<SecondaryRecommendHouseData>() {
        @Override
        public SecondaryRecommendHouseData createFromParcel(Parcel in) {
            return new SecondaryRecommendHouseData(in);
        }

        @Override
        public SecondaryRecommendHouseData[] newArray(int size) {
            return new SecondaryRecommendHouseData[size];
        }
    };

    /**
     * A static accessor that returns the same CREATOR instance.
     */
    public static Creator<SecondaryRecommendHouseData> getCREATOR() {
        return CREATOR;
    }

    @JSONField(name = "recommend_total")
    public int getTotal() {
        return total;
    }

    @JSONField(name = "recommend_total")
    public void setTotal(int total) {
        this.total = total;
    }

    @JSONField(name = "recommend_list")
    public ArrayList<SecondaryRecommendHouseBean> getList() {
        return list;
    }

    @JSONField(name = "recommend_list")
    public void setList(ArrayList<SecondaryRecommendHouseBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }

    /**
     * Labels the output HftSecondaryHouseListResData: for total 3 and no list it gives
     * HftSecondaryHouseListResData{, total_num=3, list=null}.
     */
    @Override
    public String toString() {
        return "HftSecondaryHouseListResData{" +
                ", total_num=" + total +
                ", list=" + list +
                "}";
    }
}
