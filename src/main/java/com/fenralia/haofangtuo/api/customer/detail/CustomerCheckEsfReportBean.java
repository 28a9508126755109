/*
 * Wraps a single server answer, the can_report integer that says whether the customer can be taken
 * on a viewing. It travels through a Parcel as one int.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerCheckEsfReportBean extends BaseModel implements Parcelable {
    /**
     * An int rather than a boolean, so callers compare the value themselves; if can_report is
     * missing, it stays 0.
     */
    @JSONField(name = "can_report")
    private int canReport; // 判断是否可以带看

    public CustomerCheckEsfReportBean() {
    }

    /**
     * Reads the single int that writeToParcel writes.
     */
    protected CustomerCheckEsfReportBean(Parcel in) {
        canReport = in.readInt();
    }

    public static final Creator<CustomerCheckEsfReportBean> CREATOR = new Creator<CustomerCheckEsfReportBean>() {
        @Override
        public CustomerCheckEsfReportBean createFromParcel(Parcel in) {
            return new CustomerCheckEsfReportBean(in);
        }

        @Override
        public CustomerCheckEsfReportBean[] newArray(int size) {
            return new CustomerCheckEsfReportBean[size];
        }
    };

    public int getCanReport() {
        return canReport;
    }

    public void setCanReport(int canReport) {
        this.canReport = canReport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canReport);
    }
}
