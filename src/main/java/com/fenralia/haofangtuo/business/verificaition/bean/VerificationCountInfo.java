/*
 * Holds five int counters for one verification type and carries them between Android components as
 * a Parcelable. Values come in through the five-argument constructor or the setters. writeToParcel
 * writes them in the same order the Parcel constructor reads them back, and CREATOR is the entry
 * point Android uses to rebuild an instance.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class VerificationCountInfo extends BaseModel implements Parcelable {

    /**
     * These are candidate values for verificationType, but this class never reads them, so
     * matching against them is left to callers.
     */
    public final static int VERIFICATION_TYPE_ESF = 1;//二手房核实
    public final static int VERIFICATION_TYPE_ZF = 2;//租房核实

    private int surveyWaitCount;

    private int surveyRejectCount;

    private int surveyAuditCount;

    private int surveyPassount;

    /**
     * 租房 or 二手房
     */
    private int verificationType;

    public VerificationCountInfo() {
    }

    /**
     * Sets all five fields at once, in the same order as the Parcel layout, so a swapped pair of
     * ints still compiles but mixes up the counts.
     */
    public VerificationCountInfo(int surveyWaitCount, int surveyRejectCount, int surveyAuditCount, int surveyPassount, int verificationType) {
        this.surveyWaitCount = surveyWaitCount;
        this.surveyRejectCount = surveyRejectCount;
        this.surveyAuditCount = surveyAuditCount;
        this.surveyPassount = surveyPassount;
        this.verificationType = verificationType;
    }

    /**
     * Reads the five ints in the order writeToParcel wrote them: wait, reject, audit, pass, type.
     * Reordering either side alone shifts every value.
     */
    protected VerificationCountInfo(Parcel in) {
        surveyWaitCount = in.readInt();
        surveyRejectCount = in.readInt();
        surveyAuditCount = in.readInt();
        surveyPassount = in.readInt();
        verificationType = in.readInt();
    }

    public static final Creator<VerificationCountInfo> CREATOR = new Creator<VerificationCountInfo>() {
        @Override
        public VerificationCountInfo createFromParcel(Parcel in) {
            return new VerificationCountInfo(in);
        }

        @Override
        public VerificationCountInfo[] newArray(int size) {
            return new VerificationCountInfo[size];
        }
    };

    public int getSurveyWaitCount() {
        return surveyWaitCount;
    }

    public void setSurveyWaitCount(int surveyWaitCount) {
        this.surveyWaitCount = surveyWaitCount;
    }

    public int getSurveyRejectCount() {
        return surveyRejectCount;
    }

    public void setSurveyRejectCount(int surveyRejectCount) {
        this.surveyRejectCount = surveyRejectCount;
    }

    public int getSurveyAuditCount() {
        return surveyAuditCount;
    }

    public void setSurveyAuditCount(int surveyAuditCount) {
        this.surveyAuditCount = surveyAuditCount;
    }

    public int getSurveyPassount() {
        return surveyPassount;
    }

    public void setSurveyPassount(int surveyPassount) {
        this.surveyPassount = surveyPassount;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.surveyWaitCount);
        dest.writeInt(this.surveyRejectCount);
        dest.writeInt(this.surveyAuditCount);
        dest.writeInt(this.surveyPassount);
        dest.writeInt(this.verificationType);
    }
}
