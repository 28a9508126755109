/*
 * Carries one supervision condition and its amount. fastjson fills it from JSON, and it is
 * parcelled as a long followed by a string.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 监管费用信息
 */

public class SupervisionBean extends BaseModel implements Parcelable {
    /**
     * Unlike the amount's key, this key is camel-case, so the JSON must contain
     * supervisionCondition exactly as written rather than a snake-case form.
     */
    @JSONField(name = "supervisionCondition")
    private String supervisionCondition;
    @JSONField(name = "supervision_amount")
    private long supervisionAmount;

    public SupervisionBean() {
    }

    public String getSupervisionCondition() {
        return supervisionCondition;
    }

    public void setSupervisionCondition(String supervisionCondition) {
        this.supervisionCondition = supervisionCondition;
    }

    public long getSupervisionAmount() {
        return supervisionAmount;
    }

    public void setSupervisionAmount(long supervisionAmount) {
        this.supervisionAmount = supervisionAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the amount before the condition, the reverse of the declaration order. The Parcel
     * constructor reads a long first and then the string to match, and a null condition comes back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.supervisionAmount);
        dest.writeString(this.supervisionCondition);
    }

    protected SupervisionBean(Parcel in) {
        this.supervisionAmount = in.readLong();
        this.supervisionCondition = in.readString();
    }

    /**
     * SignRegulatoryBean passes this to createTypedArrayList to rebuild each element of its
     * supervision list.
     */
    public static final Creator<SupervisionBean> CREATOR = new Creator<SupervisionBean>() {
        @Override
        public SupervisionBean createFromParcel(Parcel source) {
            return new SupervisionBean(source);
        }

        @Override
        public SupervisionBean[] newArray(int size) {
            return new SupervisionBean[size];
        }
    };
}
