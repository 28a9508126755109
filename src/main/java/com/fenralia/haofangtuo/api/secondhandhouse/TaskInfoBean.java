/*
 * Holds four task counts: waiting to commit, failed, auditing and passed. fastjson maps them from
 * snake-case JSON keys, and the object passes between components as a Parcelable, each count
 * written as one int.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 任务状态数量
 */

public class TaskInfoBean extends BaseModel implements Parcelable {

    /**
     * The four count fields have no access modifier, so other classes in this package can read and
     * write them directly without going through the setters.
     */
    @JSONField(name = "wait_commit_total")
    int waitCommitTotal;
    @JSONField(name = "fail_total")
    int failTotal;
    @JSONField(name = "auditing_total")
    int auditingTotal;
    @JSONField(name = "pass_total")
    int passTotal;

    public int getWaitCommitTotal() {
        return waitCommitTotal;
    }

    public void setWaitCommitTotal(int waitCommitTotal) {
        this.waitCommitTotal = waitCommitTotal;
    }

    public int getFailTotal() {
        return failTotal;
    }

    public void setFailTotal(int failTotal) {
        this.failTotal = failTotal;
    }

    public int getAuditingTotal() {
        return auditingTotal;
    }

    public void setAuditingTotal(int auditingTotal) {
        this.auditingTotal = auditingTotal;
    }

    public int getPassTotal() {
        return passTotal;
    }

    public void setPassTotal(int passTotal) {
        this.passTotal = passTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four counts as ints in declaration order, and the Parcel constructor reads them
     * back in that same order. Counts of 3, 1, 2 and 5 therefore come back as 3, 1, 2 and 5 in the
     * same fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.waitCommitTotal);
        dest.writeInt(this.failTotal);
        dest.writeInt(this.auditingTotal);
        dest.writeInt(this.passTotal);
    }

    /**
     * Every count starts at 0 until it is set or filled from JSON.
     */
    public TaskInfoBean() {
    }

    protected TaskInfoBean(Parcel in) {
        this.waitCommitTotal = in.readInt();
        this.failTotal = in.readInt();
        this.auditingTotal = in.readInt();
        this.passTotal = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object, so it must stay
     * public and static.
     */
    public static final Creator<TaskInfoBean> CREATOR = new Creator<TaskInfoBean>() {
        @Override
        public TaskInfoBean createFromParcel(Parcel source) {
            return new TaskInfoBean(source);
        }

        @Override
        public TaskInfoBean[] newArray(int size) {
            return new TaskInfoBean[size];
        }
    };
}
