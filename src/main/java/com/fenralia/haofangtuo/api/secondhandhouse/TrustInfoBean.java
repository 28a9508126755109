/*
 * Holds one trust record: string ids, names and times, a failure reason, a nested manageInfoBean,
 * an int isSended and a list of OwnerBean. fastjson maps it from JSON, and it passes between
 * components as a Parcel. The parcel does not follow field declaration order: it holds nine
 * strings, then the owner list, then isSended, then manage. writeToParcel and the Parcel
 * constructor must keep that order in step.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class TrustInfoBean extends BaseModel implements android.os.Parcelable {
    /**
     * Fields are package-private, and annotations map snake_case JSON keys such as trust_no.
     * address, manage and list have no annotation, so their own names serve as the JSON keys.
     */
    @JSONField(name = "trust_no")
    String trustNo;
    @JSONField(name = "job_id")
    String jobId;
    @JSONField(name = "xq_name")
    String xqName;
    String address;
    @JSONField(name = "accept_time")
    String acceptTime;
    @JSONField(name = "fail_time")
    String failTime;
    @JSONField(name = "last_time")
    String lastTime;
    @JSONField(name = "pass_time")
    String passTime;
    @JSONField(name = "fail_reason")
    String failReason;
    /**
     * Nested object parcelled last via writeParcelable and restored with readParcelable. A null
     * manage comes through the round trip as null.
     */
    manageInfoBean manage;
    @JSONField(name = "is_sended")
    int isSended;
    ArrayList<OwnerBean> list;

    public TrustInfoBean() {
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getFailTime() {
        return failTime;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public manageInfoBean getManage() {
        return manage;
    }

    public void setManage(manageInfoBean manage) {
        this.manage = manage;
    }

    public int getIsSended() {
        return isSended;
    }

    public void setIsSended(int isSended) {
        this.isSended = isSended;
    }

    public ArrayList<OwnerBean> getList() {
        return list;
    }

    public void setList(ArrayList<OwnerBean> list) {
        this.list = list;
    }

    public String getTrustNo() {
        return trustNo;
    }

    public void setTrustNo(String trustNo) {
        this.trustNo = trustNo;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nine strings go first, trustNo through failReason, then list, isSended and manage. This
     * is not the declaration order, so a new field must be placed to match the constructor below,
     * not the field list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trustNo);
        dest.writeString(this.jobId);
        dest.writeString(this.xqName);
        dest.writeString(this.address);
        dest.writeString(this.acceptTime);
        dest.writeString(this.failTime);
        dest.writeString(this.lastTime);
        dest.writeString(this.passTime);
        dest.writeString(this.failReason);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.list);
        dest.writeInt(this.isSended);
        dest.writeParcelable(this.manage, flags);
    }

    /**
     * Mirrors writeToParcel step for step. For example, reading isSended before the list would
     * take the list's count as isSended and misread every value after it.
     */
    protected TrustInfoBean(Parcel in) {
        this.trustNo = in.readString();
        this.jobId = in.readString();
        this.xqName = in.readString();
        this.address = in.readString();
        this.acceptTime = in.readString();
        this.failTime = in.readString();
        this.lastTime = in.readString();
        this.passTime = in.readString();
        this.failReason = in.readString();
        this.list = in.createTypedArrayList(OwnerBean.CREATOR);
        this.isSended = in.readInt();
        this.manage = in.readParcelable(manageInfoBean.class.getClassLoader());
    }

    public static final Creator<TrustInfoBean> CREATOR = new Creator<TrustInfoBean>() {
        @Override
        public TrustInfoBean createFromParcel(Parcel source) {
            return new TrustInfoBean(source);
        }

        @Override
        public TrustInfoBean[] newArray(int size) {
            return new TrustInfoBean[size];
        }
    };
}
