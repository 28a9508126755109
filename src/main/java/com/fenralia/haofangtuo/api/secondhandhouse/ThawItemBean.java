/*
 * Holds one thaw entry, an amount and a date, used as an element of the list in ThawListBean. It
 * is parcelled as an int followed by a string.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ThawItemBean extends BaseModel implements Parcelable {
    /**
     * This is an int, unlike the long thaw_amount in ThawBean, so an amount above
     * Integer.MAX_VALUE does not fit here.
     */
    @JSONField(name = "thaw_amount")
    private int thawAmount;
    /**
     * The date is kept as the string that came from JSON, with no parsing.
     */
    @JSONField(name = "thaw_date")
    private String thawDate;

    public ThawItemBean() {
    }

    public int getThawAmount() {
        return thawAmount;
    }

    public void setThawAmount(int thawAmount) {
        this.thawAmount = thawAmount;
    }

    public String getThawDate() {
        return thawDate;
    }

    public void setThawDate(String thawDate) {
        this.thawDate = thawDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the amount and then the date. The Parcel constructor reads an int and then a string
     * in the same order, and a null date comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.thawAmount);
        dest.writeString(this.thawDate);
    }

    protected ThawItemBean(Parcel in) {
        this.thawAmount = in.readInt();
        this.thawDate = in.readString();
    }

    public static final Creator<ThawItemBean> CREATOR = new Creator<ThawItemBean>() {
        @Override
        public ThawItemBean createFromParcel(Parcel source) {
            return new ThawItemBean(source);
        }

        @Override
        public ThawItemBean[] newArray(int size) {
            return new ThawItemBean[size];
        }
    };
}
