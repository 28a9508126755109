/*
 * Wraps one page of the verification list response: paging numbers, the rows, a latest-update
 * timestamp, a status value, and four counters. fastjson fills the annotated fields from
 * snake_case keys and the unannotated ones from keys matching the field names. The Parcel
 * constructor and writeToParcel move the same thirteen values in the same order. Each row in the
 * list is parcelled through MyLaunchingVerificationInfo.CREATOR, so the whole page travels as a
 * single Parcelable.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 列表页返回数据
 */

public class MyLaunchingVerificationsData extends BaseModel implements Parcelable {
    private int total;

    @JSONField(name = "page_size")
    private int pageSize;

    @JSONField(name = "current_page")
    private int currentPage;

    /**
     * The flag is kept as the int the server sends. Nothing in this class turns it into a boolean
     * or checks it against currentPage.
     */
    @JSONField(name = "is_lastpage")
    private int isLastpage;

    private int from;

    private int to;

    /**
     * Stays null if the response has no list key. writeTypedList and createTypedArrayList carry
     * that null across a Parcel unchanged.
     */
    private ArrayList<MyLaunchingVerificationInfo> list;

    // 最近更新时间
    @JSONField(name = "latest_update_time")
    private long iLatestUpdateTime;

    /**
     * The field and accessor names are spelled "survery" and must be used as they stand.
     */
    @JSONField(name = "survey_status")
    private int surveryStatus;

    /**
     * These four counters are parcelled as separate ints, after the list and the long timestamp.
     */
    @JSONField(name = "wait_survey_count")
    private int waitSurveyCount;

    @JSONField(name = "reject_count")
    private int rejectCount;

    @JSONField(name = "audit_count")
    private int auditCount;

    @JSONField(name = "pass_count")
    private int passCount;


    public MyLaunchingVerificationsData() {
    }

    /**
     * Reads mirror writeToParcel step for step. The timestamp uses readLong to match writeLong,
     * and reading it with readInt would shift every later field.
     */
    protected MyLaunchingVerificationsData(Parcel in) {
        total = in.readInt();
        pageSize = in.readInt();
        currentPage = in.readInt();
        isLastpage = in.readInt();
        from = in.readInt();
        to = in.readInt();
        // Needs MyLaunchingVerificationInfo.CREATOR to rebuild each row in the order it was
        // written.
        list = in.createTypedArrayList(MyLaunchingVerificationInfo.CREATOR);
        iLatestUpdateTime = in.readLong();
        surveryStatus = in.readInt();
        waitSurveyCount = in.readInt();
        rejectCount = in.readInt();
        auditCount = in.readInt();
        passCount = in.readInt();
    }

    /**
     * Lets Android rebuild a page from a Parcel by calling the protected constructor.
     */
    public static final Creator<MyLaunchingVerificationsData> CREATOR = new Creator<MyLaunchingVerificationsData>() {
        @Override
        public MyLaunchingVerificationsData createFromParcel(Parcel in) {
            return new MyLaunchingVerificationsData(in);
        }

        @Override
        public MyLaunchingVerificationsData[] newArray(int size) {
            return new MyLaunchingVerificationsData[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getIsLastpage() {
        return isLastpage;
    }

    public void setIsLastpage(int isLastpage) {
        this.isLastpage = isLastpage;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public ArrayList<MyLaunchingVerificationInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MyLaunchingVerificationInfo> list) {
        this.list = list;
    }

    /**
     * The accessor names keep the field's "i" prefix, giving getiLatestUpdateTime and
     * setiLatestUpdateTime.
     */
    public long getiLatestUpdateTime() {
        return iLatestUpdateTime;
    }

    public void setiLatestUpdateTime(long iLatestUpdateTime) {
        this.iLatestUpdateTime = iLatestUpdateTime;
    }

    public int getSurveryStatus() {
        return surveryStatus;
    }

    public void setSurveryStatus(int surveryStatus) {
        this.surveryStatus = surveryStatus;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here fixes the layout the constructor reads back: six paging ints, the list, the
     * long timestamp, then five ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(pageSize);
        dest.writeInt(currentPage);
        dest.writeInt(isLastpage);
        dest.writeInt(from);
        dest.writeInt(to);
        dest.writeTypedList(list);
        dest.writeLong(iLatestUpdateTime);
        dest.writeInt(surveryStatus);
        dest.writeInt(waitSurveyCount);
        dest.writeInt(rejectCount);
        dest.writeInt(auditCount);
        dest.writeInt(passCount);
    }
}
