/*
 * Holds one list entry of VerificationsConfirmSuccessData: two month strings and a count. The
 * values are read from JSON through the @JSONField keys and written to a Parcel as two strings
 * followed by one int.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class VerificationsConfirmSuccessInfo extends BaseModel implements Parcelable {

    /** 月份 带月份标题 */
    @JSONField(name = "month_title")
    private String date;

    /** 月份 */
    @JSONField(name = "month_format")
    private String dateFormat;

    /** 当月的数量 */
    private int count;

    public VerificationsConfirmSuccessInfo() {
    }

    /**
     * Leaves dateFormat null, so an object built this way parcels a null second string, which
     * readString returns as null.
     */
    public VerificationsConfirmSuccessInfo(String date, int count) {
        this.date = date;
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The order is date, dateFormat, count, and the Parcel constructor below reads in that
        // same order; null strings pass through as null.
        dest.writeString(this.date);
        dest.writeString(this.dateFormat);
        dest.writeInt(this.count);
    }

    protected VerificationsConfirmSuccessInfo(android.os.Parcel in) {
        this.date = in.readString();
        this.dateFormat = in.readString();
        this.count = in.readInt();
    }

    /**
     * VerificationsConfirmSuccessData passes this to createTypedArrayList to rebuild its list from
     * a Parcel.
     */
    public static final Creator<VerificationsConfirmSuccessInfo> CREATOR = new Creator<VerificationsConfirmSuccessInfo>() {
        @Override
        public VerificationsConfirmSuccessInfo createFromParcel(android.os.Parcel source) {
            return new VerificationsConfirmSuccessInfo(source);
        }

        @Override
        public VerificationsConfirmSuccessInfo[] newArray(int size) {
            return new VerificationsConfirmSuccessInfo[size];
        }
    };
}
