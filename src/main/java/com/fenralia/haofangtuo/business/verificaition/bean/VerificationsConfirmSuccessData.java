/*
 * Holds verification result totals: a total, several status counts, a survey status and a list of
 * VerificationsConfirmSuccessInfo entries. fastjson fills it through the @JSONField keys, and it
 * is passed between components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * fields in one shared order that differs from the declaration order, with the list in second
 * place.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class VerificationsConfirmSuccessData extends BaseModel implements Parcelable {

    /** 总数 */
    private int total;

    /** 成功的数量 */
    @JSONField(name = "pass_count")
    private int passCount;

    /**
     * Bound to the JSON key aduit_count and kept apart from auditCount below, which is bound to
     * audit_count. Both are parcelled, so either value survives the trip.
     */
    @JSONField(name = "aduit_count")
    private int aduitCount;

    @JSONField(name = "audit_count")
    private int auditCount;

    /** 驳回的数量 */
    @JSONField(name = "reject_count")
    private int rejectCount;

    /** 待实勘 */
    @JSONField(name = "wait_survey_count")
    private int waitSurveyCount;

    /**
     * Stored and parcelled as given, with no range check here.
     */
    @JSONField(name = "survey_status")
    private int surveyStatus;

    /**
     * Stays null when nothing sets it; writeTypedList and createTypedArrayList carry a null list
     * back as null.
     */
    private ArrayList<VerificationsConfirmSuccessInfo> list;

    public VerificationsConfirmSuccessData() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<VerificationsConfirmSuccessInfo> getList() {
        return list;
    }

    public void setList(ArrayList<VerificationsConfirmSuccessInfo> list) {
        this.list = list;
    }

    public int getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(int surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    public int getWaitSurveyCount() {
        return waitSurveyCount;
    }

    public void setWaitSurveyCount(int waitSurveyCount) {
        this.waitSurveyCount = waitSurveyCount;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getAduitCount() {
        return aduitCount;
    }

    public void setAduitCount(int aduitCount) {
        this.aduitCount = aduitCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.total);
        // The list goes second, between total and surveyStatus, and each element is written
        // through its own writeToParcel.
        dest.writeTypedList(this.list);
        dest.writeInt(this.surveyStatus);
        dest.writeInt(this.waitSurveyCount);
        dest.writeInt(this.rejectCount);
        dest.writeInt(this.auditCount);
        dest.writeInt(this.aduitCount);
        dest.writeInt(this.passCount);
    }

    protected VerificationsConfirmSuccessData(android.os.Parcel in) {
        this.total = in.readInt();
        // Rebuilds each element with the VerificationsConfirmSuccessInfo CREATOR, so this call
        // must stay at the same position as writeTypedList above.
        this.list = in.createTypedArrayList(VerificationsConfirmSuccessInfo.CREATOR);
        this.surveyStatus = in.readInt();
        this.waitSurveyCount = in.readInt();
        this.rejectCount = in.readInt();
        this.auditCount = in.readInt();
        this.aduitCount = in.readInt();
        this.passCount = in.readInt();
    }

    public static final Creator<VerificationsConfirmSuccessData> CREATOR = new Creator<VerificationsConfirmSuccessData>() {
        @Override
        public VerificationsConfirmSuccessData createFromParcel(android.os.Parcel source) {
            return new VerificationsConfirmSuccessData(source);
        }

        @Override
        public VerificationsConfirmSuccessData[] newArray(int size) {
            return new VerificationsConfirmSuccessData[size];
        }
    };
}
