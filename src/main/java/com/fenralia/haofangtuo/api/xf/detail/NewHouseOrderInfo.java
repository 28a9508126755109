/*
 * Holds one string value, sign_total in JSON, for a property's transaction info, and lets Android
 * pass it through a Parcel. With a single field, the Parcel constructor and writeToParcel each
 * touch only signTotal; any field added later must be written and read in the same order.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @desc: 交易信息
 */

public class NewHouseOrderInfo extends BaseModel implements Parcelable {

    @JSONField(name = "sign_total")
    private String signTotal;

    public NewHouseOrderInfo() {
    }

    protected NewHouseOrderInfo(Parcel in) {
        signTotal = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString in the constructor returns it as null.
        dest.writeString(signTotal);
    }

    public String getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(String signTotal) {
        this.signTotal = signTotal;
    }

    public static final Creator<NewHouseOrderInfo> CREATOR = new Creator<NewHouseOrderInfo>() {
        @Override
        public NewHouseOrderInfo createFromParcel(Parcel in) {
            return new NewHouseOrderInfo(in);
        }

        @Override
        public NewHouseOrderInfo[] newArray(int size) {
            return new NewHouseOrderInfo[size];
        }
    };
}
