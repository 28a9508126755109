/*
 * Describes one step of a follow-up process, filled from JSON through fastjson key names and
 * passed between components as a Parcelable. The Parcel constructor reads name, time, status,
 * subtitle and step in the same order writeToParcel writes them. That order differs from the field
 * declaration order, so a new field must go at the same position in both methods, not simply at
 * the end of the declarations.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 跟进流程实体
 */

public class HwLpFlow implements Parcelable {
    @JSONField(name = "follow_name")
    private String followName; //标题
    @JSONField(name = "follow_status")
    private int followStatus; //流程状态，0无效，1成功，-1失败
    @JSONField(name = "follow_subtitile")
    private String followSubtitile; //流程状态描述
    /**
     * Stored as an int and parcelled with writeInt and readInt, unlike LpFlow, whose time value is
     * a long written with writeLong.
     */
    @JSONField(name = "follow_time")
    private int followTime; //时间戳
    /**
     * Has no JSONField, so its JSON key is the field's own name.
     */
    private int step; //第几步，从1开始

    protected HwLpFlow(Parcel in) {
        followName = in.readString();
        followTime = in.readInt();
        followStatus = in.readInt();
        followSubtitile = in.readString();
        step = in.readInt();
    }

    public HwLpFlow() {

    }

    public String getFollowName() {
        return followName;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public int getFollowTime() {
        return followTime;
    }

    public void setFollowTime(int followTime) {
        this.followTime = followTime;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getFollowSubtitile() {
        return followSubtitile;
    }

    public void setFollowSubtitile(String followSubtitile) {
        this.followSubtitile = followSubtitile;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(followName);
        parcel.writeInt(followTime);
        parcel.writeInt(followStatus);
        parcel.writeString(followSubtitile);
        parcel.writeInt(step);
    }

    /**
     * Android finds this field by name when unparcelling. createFromParcel runs the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<HwLpFlow> CREATOR = new Creator<HwLpFlow>() {
        @Override
        public HwLpFlow createFromParcel(Parcel in) {
            return new HwLpFlow(in);
        }

        @Override
        public HwLpFlow[] newArray(int size) {
            return new HwLpFlow[size];
        }
    };
}
