/*
 * Groups four string arrays decoded from the JSON keys total_price, layout, housing_area and
 * online_time. It passes them through a Parcel as whole arrays, always in that order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class Dict extends BaseModel implements Parcelable {

    @JSONField(name = "total_price")
    private String[] totalPrice;
    @JSONField(name = "layout")
    private String[] layout;
    @JSONField(name = "housing_area")
    private String[] housingArea;
    @JSONField(name = "online_time")
    private String[] onlineTime;

    public Dict() {
    }

    /**
     * createStringArray returns null when writeStringArray was given null, so a missing array
     * survives the round trip as null rather than as an empty array. The four reads must keep the
     * order of writeToParcel.
     */
    protected Dict(Parcel in) {
        totalPrice = in.createStringArray();
        layout = in.createStringArray();
        housingArea = in.createStringArray();
        onlineTime = in.createStringArray();
    }

    public static final Creator<Dict> CREATOR = new Creator<Dict>() {
        @Override
        public Dict createFromParcel(Parcel in) {
            return new Dict(in);
        }

        @Override
        public Dict[] newArray(int size) {
            return new Dict[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each array is written as its length followed by its elements, which lets
        // createStringArray size the array again on read.
        dest.writeStringArray(totalPrice);
        dest.writeStringArray(layout);
        dest.writeStringArray(housingArea);
        dest.writeStringArray(onlineTime);
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * object.
     */
    public String[] getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String[] totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String[] getLayout() {
        return layout;
    }

    public void setLayout(String[] layout) {
        this.layout = layout;
    }

    public String[] getHousingArea() {
        return housingArea;
    }

    public void setHousingArea(String[] housingArea) {
        this.housingArea = housingArea;
    }

    public String[] getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String[] onlineTime) {
        this.onlineTime = onlineTime;
    }
}
