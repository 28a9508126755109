/*
 * Carries one stage entry: its type, name and status, all as strings. The JSONField annotations
 * map the JSON keys stage_type, stage_name and stage_status onto the camelCase fields for
 * fastjson. writeToParcel and the Parcel constructor move the three strings in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 环节状态数据
 */
public class CaseModuleBean extends BaseModel implements Parcelable {
    @JSONField(name = "stage_type")
    private String stageType;
    @JSONField(name = "stage_name")
    private String stageName;
    @JSONField(name = "stage_status")
    private String stageStatus;

    public CaseModuleBean() {
    }

    /**
     * Reads the strings in write order; since all three are strings, swapping two reads would
     * silently swap their values rather than fail.
     */
    protected CaseModuleBean(Parcel in) {
        stageType = in.readString();
        stageName = in.readString();
        stageStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stageType);
        dest.writeString(stageName);
        dest.writeString(stageStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaseModuleBean> CREATOR = new Creator<CaseModuleBean>() {
        @Override
        public CaseModuleBean createFromParcel(Parcel in) {
            return new CaseModuleBean(in);
        }

        @Override
        public CaseModuleBean[] newArray(int size) {
            return new CaseModuleBean[size];
        }
    };

    public String getStageType() {
        return stageType;
    }

    public void setStageType(String stageType) {
        this.stageType = stageType;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(String stageStatus) {
        this.stageStatus = stageStatus;
    }

}
