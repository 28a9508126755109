package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 楼盘详情-购房金卡
 *
 */

public class HousePurchaseGoldBean extends BaseModel implements Parcelable {

    private String sRedName;
    /**
     * sRedMoney is held as a String, not a number, so its value is passed on exactly as the JSON
     * sends it.
     */
    private String sRedMoney;
    private String usedTime;//使用时间
    private String sRedRules;//使用规则
    @JSONField(name = "copy_right")
    private String copyRight;
    private String sRedDesc;//优惠描述

    public HousePurchaseGoldBean() {
    }

    protected HousePurchaseGoldBean(Parcel in) {
        this.sRedName = in.readString();
        this.sRedMoney = in.readString();
        this.usedTime = in.readString();
        this.sRedRules = in.readString();
        this.copyRight = in.readString();
        this.sRedDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sRedName);
        dest.writeString(this.sRedMoney);
        dest.writeString(this.usedTime);
        dest.writeString(this.sRedRules);
        dest.writeString(this.copyRight);
        dest.writeString(this.sRedDesc);
    }

    /**
     * The accessors keep the lowercase s prefix, as in getsRedName and setsRedName.
     */
    public String getsRedName() {
        return sRedName;
    }

    public void setsRedName(String sRedName) {
        this.sRedName = sRedName;
    }

    public String getsRedMoney() {
        return sRedMoney;
    }

    public void setsRedMoney(String sRedMoney) {
        this.sRedMoney = sRedMoney;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public String getsRedRules() {
        return sRedRules;
    }

    public void setsRedRules(String sRedRules) {
        this.sRedRules = sRedRules;
    }

    public String getsRedDesc() {
        return sRedDesc;
    }

    public void setsRedDesc(String sRedDesc) {
        this.sRedDesc = sRedDesc;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public void setCopyRight(String copyRight) {
        this.copyRight = copyRight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String and none is a file descriptor.
        return 0;
    }

    /**
     * Android calls this CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<HousePurchaseGoldBean> CREATOR = new Parcelable.Creator<HousePurchaseGoldBean>() {
        @Override
        public HousePurchaseGoldBean createFromParcel(Parcel source) {
            return new HousePurchaseGoldBean(source);
        }

        @Override
        public HousePurchaseGoldBean[] newArray(int size) {
            return new HousePurchaseGoldBean[size];
        }
    };
}
