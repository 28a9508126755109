/*
 * Carries the single reason text returned when a rent-entrust record was rejected. It is parcelled
 * as one string.
 */
package com.fenralia.haofangtuo.business.recommend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Describe：租房委托房源，驳回原因数据
 */
public class RejectReasonData extends BaseModel implements Parcelable {

    /**
     * 驳回原因
     */
    private String reason;

    public RejectReasonData() {
    }

    /**
     * 驳回原因
     */
    public String getReason() {
        return reason;
    }

    /**
     * 驳回原因
     */
    public void setReason(String reason) {
        this.reason = reason;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RejectReasonData> CREATOR = new Parcelable.Creator<RejectReasonData>() {
        @Override
        public RejectReasonData createFromParcel(Parcel in) {
            return new RejectReasonData(in);
        }

        @Override
        public RejectReasonData[] newArray(int size) {
            return new RejectReasonData[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives null back for it, so an absent reason
        // survives the round trip.
        dest.writeString(reason);
    }

    /**
     * This must read exactly what writeToParcel writes; adding a field means changing both in the
     * same order.
     */
    protected RejectReasonData(Parcel in) {
        reason = in.readString();
    }
}
