/*
 * Holds trust job data that fastjson fills from the JSON keys in each @JSONField, and carries it
 * between Android components as a Parcelable. Its first four fields and their parcel order match
 * SurveyInfo: job id, job type, then the has-info and can-update int flags. After these come the
 * trust address, start time and validity time as strings, then the proxy flag as an int. The
 * Parcel constructor and writeToParcel must keep one identical field order, since CREATOR rebuilds
 * objects by reading in exactly that order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class TrustInfo extends BaseModel implements Parcelable {
    @JSONField(name = "job_id")
    private int jobId;
    @JSONField(name = "job_type")
    private String jobType;
    @JSONField(name = "has_info")
    private int hasInfo;
    @JSONField(name = "can_update")
    private int canUpdate;
    @JSONField(name = "trust_address")
    private String trustAddress;
    /**
     * Both times are kept as the raw strings received; this class does no parsing or validation,
     * so their format is whatever the JSON supplies.
     */
    @JSONField(name = "trust_start_time")
    private String trustStartTime;
    @JSONField(name = "trust_validity_time")
    private String trustValidityTime;
    /**
     * An int rather than a boolean, so any value the JSON sends is kept, not just 0 or 1.
     */
    @JSONField(name = "has_trust_proxy")
    private int hasTrustProxy;

    public TrustInfo() {
    }

    /**
     * Reads run in the same order as writeToParcel; the three strings may come back null if they
     * were null when written.
     */
    protected TrustInfo(Parcel in) {
        jobId = in.readInt();
        jobType = in.readString();
        hasInfo = in.readInt();
        canUpdate = in.readInt();
        trustAddress = in.readString();
        trustStartTime = in.readString();
        trustValidityTime = in.readString();
        hasTrustProxy = in.readInt();
    }

    /**
     * Android calls this to rebuild a TrustInfo, or an array of them, from a parcel.
     */
    public static final Creator<TrustInfo> CREATOR = new Creator<TrustInfo>() {
        @Override
        public TrustInfo createFromParcel(Parcel in) {
            return new TrustInfo(in);
        }

        @Override
        public TrustInfo[] newArray(int size) {
            return new TrustInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so unset string fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobId);
        dest.writeString(jobType);
        dest.writeInt(hasInfo);
        dest.writeInt(canUpdate);
        dest.writeString(trustAddress);
        dest.writeString(trustStartTime);
        dest.writeString(trustValidityTime);
        dest.writeInt(hasTrustProxy);
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public int getHasInfo() {
        return hasInfo;
    }

    public void setHasInfo(int hasInfo) {
        this.hasInfo = hasInfo;
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getTrustAddress() {
        return trustAddress;
    }

    public void setTrustAddress(String trustAddress) {
        this.trustAddress = trustAddress;
    }

    public String getTrustStartTime() {
        return trustStartTime;
    }

    public void setTrustStartTime(String trustStartTime) {
        this.trustStartTime = trustStartTime;
    }

    public String getTrustValidityTime() {
        return trustValidityTime;
    }

    public void setTrustValidityTime(String trustValidityTime) {
        this.trustValidityTime = trustValidityTime;
    }

    public int getHasTrustProxy() {
        return hasTrustProxy;
    }

    public void setHasTrustProxy(int hasTrustProxy) {
        this.hasTrustProxy = hasTrustProxy;
    }
}
