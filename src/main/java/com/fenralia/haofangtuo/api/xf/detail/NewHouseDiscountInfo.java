/*
 * Holds two strings describing a property discount and lets Android send them through a Parcel,
 * writing privilege and then describe, and reading them back in that order. The fields carry no
 * @JSONField names, so JSON keys bind under the Java names privilege and describe.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 楼盘优惠
 */

public class NewHouseDiscountInfo extends BaseModel implements Parcelable {

    private String privilege;
    private String describe;

    public NewHouseDiscountInfo() {
    }

    protected NewHouseDiscountInfo(Parcel in) {
        privilege = in.readString();
        // Must stay second, matching the order of writeString calls in writeToParcel; null strings
        // round-trip as null.
        describe = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privilege);
        dest.writeString(describe);
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public static final Creator<NewHouseDiscountInfo> CREATOR = new Creator<NewHouseDiscountInfo>() {
        @Override
        public NewHouseDiscountInfo createFromParcel(Parcel in) {
            return new NewHouseDiscountInfo(in);
        }

        @Override
        public NewHouseDiscountInfo[] newArray(int size) {
            return new NewHouseDiscountInfo[size];
        }
    };
}
