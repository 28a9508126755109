/*
 * Holds one follow-up step for an intended property. fastjson binds JSON keys through annotations
 * on the getters and setters rather than on the fields, and the object moves through Android
 * parcels as a Parcelable. Reading and writing a parcel use one order: name, time as a long,
 * status, subtitle, step. The STATUS_ constants name the three status values listed in the field
 * comment. Because the Parcel constructor is private, CREATOR is the only way to build an instance
 * from a parcel.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 跟进流程实体
 */

public class LpFlow extends BaseModel implements Parcelable {
    private String sFlowName; //标题
    private long sFlowTime; //时间戳
    private int iFlowStatus; //流程状态，0无效，1成功，-1失败
    private String sFlowSubTitle; //流程状态描述
    private int iStep; //第几步，从1开始

    /**
     * Mirrors writeToParcel field for field. Changing one order without the other misreads every
     * value after the change.
     */
    private LpFlow(Parcel in) {
        sFlowName = in.readString();
        sFlowTime = in.readLong();
        iFlowStatus = in.readInt();
        sFlowSubTitle = in.readString();
        iStep = in.readInt();
    }

    public LpFlow() {

    }

    /**
     * Compare iFlowStatus against these constants rather than against raw 0, 1 and -1.
     */
    public static final int STATUS_INVALID =0; //无效
    public static final int STATUS_SUCCESS =1; //成功
    public static final int STATUS_FAILURE =-1; //失败

    /**
     * Shares the value 1 with STATUS_SUCCESS, so a raw 1 alone does not tell whether a step or a
     * status was meant.
     */
    public static final int STEP_SUCCESS=1; //最后一步成功

    /**
     * Each getter and setter pair carries the same JSON name, so the key maps the same way when
     * parsing JSON and when writing it.
     */
    @JSONField(name = "flow_name")
    public String getsFlowName() {
        return sFlowName;
    }

    @JSONField(name = "flow_name")
    public void setsFlowName(String sFlowName) {
        this.sFlowName = sFlowName;
    }

    @JSONField(name = "flow_time" )
    public long getsFlowTime() {
        return sFlowTime;
    }

    @JSONField(name = "flow_time")
    public void setsFlowTime(long sFlowTime) {
        this.sFlowTime = sFlowTime;
    }

    @JSONField(name = "flow_status")
    public int getiFlowStatus() {
        return iFlowStatus;
    }

    @JSONField(name = "flow_status")
    public void setiFlowStatus(int iFlowStatus) {
        this.iFlowStatus = iFlowStatus;
    }

    @JSONField(name = "flow_sub_title")
    public String getsFlowSubTitle() {
        return sFlowSubTitle;
    }

    @JSONField(name = "flow_sub_title")
    public void setsFlowSubTitle(String sFlowSubTitle) {
        this.sFlowSubTitle = sFlowSubTitle;
    }

    @JSONField(name = "step")
    public int getiStep() {
        return iStep;
    }

    @JSONField(name = "step")
    public void setiStep(int iStep) {
        this.iStep = iStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sFlowName);
        parcel.writeLong(sFlowTime);
        parcel.writeInt(iFlowStatus);
        parcel.writeString(sFlowSubTitle);
        parcel.writeInt(iStep);
    }

    public static final Creator<LpFlow> CREATOR = new Creator<LpFlow>() {
        @Override
        public LpFlow createFromParcel(Parcel in) {
            return new LpFlow(in);
        }

        @Override
        public LpFlow[] newArray(int size) {
            return new LpFlow[size];
        }
    };
}
