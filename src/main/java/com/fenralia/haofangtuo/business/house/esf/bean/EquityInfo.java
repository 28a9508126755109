/*
 * Describes an ownership record made up of int flags, a job id and type, several equity_* strings,
 * a picture flag and a nested EquityInfoDetail. fastjson maps every snake_case key through field
 * annotations and decodes the nested object from equity_info_detail. Parceling writes the scalar
 * fields first and the nested detail last, and the constructor reads them back in the same order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EquityInfo extends BaseModel implements Parcelable {

    @JSONField(name = "has_info")
    private int hasInfo;

    @JSONField(name = "can_update")
    private int canUpdate;

    @JSONField(name = "job_id")
    private int jobId;

    @JSONField(name = "job_type")
    private String jobType;

    @JSONField(name = "equity_time")
    private String equityTime;

    @JSONField(name = "has_equity_pic")
    private int hasEquityPic;

    @JSONField(name = "equity_no")
    private String equityNo;

    @JSONField(name = "equity_addr")
    private String equityAddr;

    @JSONField(name = "equity_date")
    private String equityDate;

    /**
     * When this object is parceled, the nested object's own writeToParcel and constructor handle
     * all of its fields, including its list of EquityBean entries.
     */
    @JSONField(name = "equity_info_detail")
    private EquityInfoDetail equityInfoDetail;

    public EquityInfo() {
    }

    /**
     * The read order starts with jobId and jobType rather than following the declaration order.
     * What matters is that it matches writeToParcel line for line, in both value and type.
     */
    protected EquityInfo(Parcel in) {
        jobId = in.readInt();
        jobType = in.readString();
        hasInfo = in.readInt();
        canUpdate = in.readInt();
        equityTime = in.readString();
        hasEquityPic = in.readInt();
        equityNo = in.readString();
        equityAddr = in.readString();
        equityDate = in.readString();
        // Passing EquityInfoDetail's class loader lets the Parcel resolve that class's CREATOR.
        // readParcelable returns null when null was written, so a missing detail stays null.
        equityInfoDetail = in.readParcelable(EquityInfoDetail.class.getClassLoader());
    }

    public static final Creator<EquityInfo> CREATOR = new Creator<EquityInfo>() {
        @Override
        public EquityInfo createFromParcel(Parcel in) {
            return new EquityInfo(in);
        }

        @Override
        public EquityInfo[] newArray(int size) {
            return new EquityInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobId);
        dest.writeString(jobType);
        dest.writeInt(hasInfo);
        dest.writeInt(canUpdate);
        dest.writeString(equityTime);
        dest.writeInt(hasEquityPic);
        dest.writeString(equityNo);
        dest.writeString(equityAddr);
        dest.writeString(equityDate);
        // writeParcelable records the class name before the object's data, and writes a null
        // marker when equityInfoDetail is null, which is the form readParcelable expects.
        dest.writeParcelable(equityInfoDetail, flags);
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

    public String getEquityTime() {
        return equityTime;
    }

    public void setEquityTime(String equityTime) {
        this.equityTime = equityTime;
    }

    public int getHasEquityPic() {
        return hasEquityPic;
    }

    public void setHasEquityPic(int hasEquityPic) {
        this.hasEquityPic = hasEquityPic;
    }

    public String getEquityNo() {
        return equityNo;
    }

    public void setEquityNo(String equityNo) {
        this.equityNo = equityNo;
    }

    public String getEquityAddr() {
        return equityAddr;
    }

    public void setEquityAddr(String equityAddr) {
        this.equityAddr = equityAddr;
    }

    public String getEquityDate() {
        return equityDate;
    }

    public void setEquityDate(String equityDate) {
        this.equityDate = equityDate;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this EquityInfo and
     * in anything parceled from it afterwards.
     */
    public EquityInfoDetail getEquityInfoDetail() {
        return equityInfoDetail;
    }

    public void setEquityInfoDetail(EquityInfoDetail equityInfoDetail) {
        this.equityInfoDetail = equityInfoDetail;
    }


}
