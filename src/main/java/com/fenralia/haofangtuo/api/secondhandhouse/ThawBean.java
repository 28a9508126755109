/*
 * Carries one thaw condition and its amount as an element of the thaw list in SignRegulatoryBean.
 * fastjson fills it from JSON, and it is parcelled as a long followed by a string.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 解冻费用信息
 */

public class ThawBean extends BaseModel implements Parcelable {
    @JSONField(name = "thaw_condition")
    private String thawCondition;
    /**
     * This is a long here, whereas ThawItemBean keeps its thaw_amount as an int.
     */
    @JSONField(name = "thaw_amount")
    private long thawAmount;

    public ThawBean() {
    }

    public long getThawAmount() {
        return thawAmount;
    }

    public void setThawAmount(long thawAmount) {
        this.thawAmount = thawAmount;
    }

    public String getThawCondition() {
        return thawCondition;
    }

    public void setThawCondition(String thawCondition) {
        this.thawCondition = thawCondition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the amount before the condition, the reverse of the declaration order. The Parcel
     * constructor reads a long and then a string to match, and the condition may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.thawAmount);
        dest.writeString(this.thawCondition);
    }

    protected ThawBean(Parcel in) {
        this.thawAmount = in.readLong();
        this.thawCondition = in.readString();
    }

    public static final Creator<ThawBean> CREATOR = new Creator<ThawBean>() {
        @Override
        public ThawBean createFromParcel(Parcel source) {
            return new ThawBean(source);
        }

        @Override
        public ThawBean[] newArray(int size) {
            return new ThawBean[size];
        }
    };
}
