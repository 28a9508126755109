/*
 * Holds four commission totals from server JSON, each bound to its key by annotation and stored as
 * a long. It parcels them as four longs in declaration order. MyIncomeDetailData carries one
 * instance as its nested status totals and rebuilds it through this class's CREATOR. The class
 * computes nothing, so whether the three status totals add up to totalCommission depends only on
 * the data that was sent.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class StatusIncomeTotalInfo extends BaseModel implements Parcelable {

    /**
     * A long rather than an int, so totals above 2147483647 still fit.
     */
    @JSONField(name = "total_commission")
    private long totalCommission;//总佣金

    @JSONField(name = "total_wait_pay")
    private long totalWillCheck;//待分佣

    @JSONField(name = "total_wait_give")
    private long totalWillPay;//待打款

    @JSONField(name = "total_had_give")
    private long totalAlreadyPay;//已打款


    /**
     * fastjson uses this empty constructor; all four totals stay 0 for any key that is missing
     * from the JSON.
     */
    public StatusIncomeTotalInfo() {
    }

    public long getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(long totalCommission) {
        this.totalCommission = totalCommission;
    }

    public long getTotalWillCheck() {
        return totalWillCheck;
    }

    public void setTotalWillCheck(long totalWillCheck) {
        this.totalWillCheck = totalWillCheck;
    }

    public long getTotalWillPay() {
        return totalWillPay;
    }

    public void setTotalWillPay(long totalWillPay) {
        this.totalWillPay = totalWillPay;
    }

    public long getTotalAlreadyPay() {
        return totalAlreadyPay;
    }

    public void setTotalAlreadyPay(long totalAlreadyPay) {
        this.totalAlreadyPay = totalAlreadyPay;
    }


    /**
     * Four readLong calls in the same order that writeToParcel uses. Because every slot has the
     * same type, swapping two would silently swap those totals without any error.
     */
    protected StatusIncomeTotalInfo(Parcel in) {
        totalCommission = in.readLong();
        totalWillCheck = in.readLong();
        totalWillPay = in.readLong();
        totalAlreadyPay = in.readLong();
    }

    /**
     * MyIncomeDetailData reaches this field through readParcelable to rebuild its nested totals.
     */
    public static final Creator<StatusIncomeTotalInfo> CREATOR = new Creator<StatusIncomeTotalInfo>() {
        @Override
        public StatusIncomeTotalInfo createFromParcel(Parcel in) {
            return new StatusIncomeTotalInfo(in);
        }

        @Override
        public StatusIncomeTotalInfo[] newArray(int size) {
            return new StatusIncomeTotalInfo[size];
        }
    };

    /**
     * Zero, because only longs are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalCommission);
        dest.writeLong(totalWillCheck);
        dest.writeLong(totalWillPay);
        dest.writeLong(totalAlreadyPay);
    }
}
