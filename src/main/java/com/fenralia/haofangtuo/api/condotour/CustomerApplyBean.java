/*
 * Wraps the apply_id returned for a customer application. The single int is parceled on its own.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Mapped by fastjson from "apply_id" and parceled as one int.
 */
public class CustomerApplyBean extends BaseModel implements Parcelable {
    @JSONField(name = "apply_id")
    private int applyId;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written. The Parcel constructor reads exactly one int back.
        dest.writeInt(this.applyId);
    }

    public CustomerApplyBean() {
    }

    /**
     * The read matches the single writeInt above.
     */
    protected CustomerApplyBean(Parcel in) {
        this.applyId = in.readInt();
    }

    public static final Parcelable.Creator<CustomerApplyBean> CREATOR = new Parcelable.Creator<CustomerApplyBean>() {
        @Override
        public CustomerApplyBean createFromParcel(Parcel source) {
            return new CustomerApplyBean(source);
        }

        @Override
        public CustomerApplyBean[] newArray(int size) {
            return new CustomerApplyBean[size];
        }
    };
}
