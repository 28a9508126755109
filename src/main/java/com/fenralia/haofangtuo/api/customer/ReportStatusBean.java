/*
 * Holds one status entry: a display name, an integer status code and a count carried as a string.
 * fastjson fills it from the keys status_name and status_count, and from status under its own
 * field name. It moves between Android components as a Parcelable.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReportStatusBean extends BaseModel implements Parcelable {
    @JSONField(name = "status_name")
    private String statusName;
    private int status;
    @JSONField(name = "status_count")
    private String statusCount;

    public ReportStatusBean() {
    }

    /**
     * Reads a string, an int and a string, mirroring writeToParcel; if either side is reordered,
     * every later value is read into the wrong field.
     */
    protected ReportStatusBean(Parcel in) {
        statusName = in.readString();
        status = in.readInt();
        statusCount = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<ReportStatusBean> CREATOR = new Creator<ReportStatusBean>() {
        @Override
        public ReportStatusBean createFromParcel(Parcel in) {
            return new ReportStatusBean(in);
        }

        @Override
        public ReportStatusBean[] newArray(int size) {
            return new ReportStatusBean[size];
        }
    };

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusCount() {
        return statusCount;
    }

    public void setStatusCount(String statusCount) {
        this.statusCount = statusCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusName);
        dest.writeInt(status);
        dest.writeString(statusCount);
    }
}
