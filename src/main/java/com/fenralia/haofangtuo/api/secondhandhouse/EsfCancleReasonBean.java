/*
 * Describes a cancellation: a job id, an int code for where the cancellation came from, and
 * free-text remarks. As a Parcelable, writeToParcel writes the two ints and then the string, and
 * CREATOR rebuilds the bean through the protected constructor in the same order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class EsfCancleReasonBean extends BaseBean implements Parcelable {
    private int job_id;
    /**
     * As an int this field cannot be empty; when never set it holds 0 and is parcelled as 0.
     */
    private int cancel_reason;//1 来自经纪人 2 来自300问 空:客户自主取消
    private String remarks;//取消原因

    public EsfCancleReasonBean() {
    }

    /**
     * Reads job_id, cancel_reason and remarks in the same order that writeToParcel writes them;
     * changing one side alone misaligns the values.
     */
    protected EsfCancleReasonBean(Parcel in) {
        job_id = in.readInt();
        cancel_reason = in.readInt();
        remarks = in.readString();
    }

    public static final Creator<EsfCancleReasonBean> CREATOR = new Creator<EsfCancleReasonBean>() {
        @Override
        public EsfCancleReasonBean createFromParcel(Parcel in) {
            return new EsfCancleReasonBean(in);
        }

        @Override
        public EsfCancleReasonBean[] newArray(int size) {
            return new EsfCancleReasonBean[size];
        }
    };

    public int getCancel_reason() {
        return cancel_reason;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setCancel_reason(int cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(job_id);
        parcel.writeInt(cancel_reason);
        parcel.writeString(remarks);
    }
}
