/*
 * Holds a set of int flags, a job id and type, an audit value and a toast message decoded from
 * JSON, and carries them between Android components as a Parcelable. fastjson fills the object
 * through the setters, whose annotations map snake_case keys such as has_info onto the fields. The
 * Parcel constructor and writeToParcel copy the same six values in one fixed order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class DescInfo extends BaseModel implements Parcelable {

    private int hasInfo;
    private int canUpdate;
    private int jobId;
    private String jobType;
    private int jobAudit;
    private String toastInfo;

    public DescInfo() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: int, int, int, String, int,
     * String. Reordering or adding a field in only one of the two methods shifts every later value
     * into the wrong field.
     */
    protected DescInfo(Parcel in) {
        hasInfo = in.readInt();
        canUpdate = in.readInt();
        jobId = in.readInt();
        jobType = in.readString();
        jobAudit = in.readInt();
        toastInfo = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel, and newArray
     * only allocates the typed array.
     */
    public static final Creator<DescInfo> CREATOR = new Creator<DescInfo>() {
        @Override
        public DescInfo createFromParcel(Parcel in) {
            return new DescInfo(in);
        }

        @Override
        public DescInfo[] newArray(int size) {
            return new DescInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasInfo);
        dest.writeInt(canUpdate);
        dest.writeInt(jobId);
        dest.writeString(jobType);
        dest.writeInt(jobAudit);
        dest.writeString(toastInfo);
    }

    public int getHasInfo() {
        return hasInfo;
    }

    /**
     * The annotation sits on the setter, so it decides which JSON key fastjson reads into hasInfo.
     * Every setter below follows the same pattern.
     */
    @JSONField(name = "has_info")
    public void setHasInfo(int hasInfo) {
        this.hasInfo = hasInfo;
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    @JSONField(name = "can_update")
    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public int getJobId() {
        return jobId;
    }


    @JSONField(name = "job_id")
    public void setJobId(int jobId) {
        this.jobId = jobId;
    }


    public String getJobType() {
        return jobType;
    }


    @JSONField(name = "job_type")
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public int getJobAudit() {
        return jobAudit;
    }

    @JSONField(name = "job_audit")
    public void setJobAudit(int jobAudit) {
        this.jobAudit = jobAudit;
    }


    public String getToastInfo() {
        return toastInfo;
    }


    @JSONField(name = "toast_info")
    public void setToastInfo(String toastInfo) {
        this.toastInfo = toastInfo;
    }
}
