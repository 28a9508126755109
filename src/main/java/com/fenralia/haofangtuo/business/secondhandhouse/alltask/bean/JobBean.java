/*
 * Carries one sub-task and can travel in an Intent or Bundle through Parcelable. fastjson maps
 * jump_url and desc_url onto the camel-case fields, and name and status match by their own names.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 任务详情中的一项子任务：名称、状态文字、去办理的链接与说明链接。
 */
public class JobBean extends BaseModel implements Parcelable {
    private String name;
    private String status;
    @JSONField(name = "jump_url")
    private String jumpUrl;
    @JSONField(name = "desc_url")
    private String descUrl;

    public JobBean() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: name, status, jumpUrl,
     * descUrl. Reordering only one side would mix up the fields.
     */
    protected JobBean(Parcel in) {
        name = in.readString();
        status = in.readString();
        jumpUrl = in.readString();
        descUrl = in.readString();
    }

    /**
     * Parcelable requires this creator to rebuild the bean. newArray returns an array of the given
     * size with every slot null.
     */
    public static final Creator<JobBean> CREATOR = new Creator<JobBean>() {
        @Override
        public JobBean createFromParcel(Parcel in) { return new JobBean(in); }

        @Override
        public JobBean[] newArray(int size) { return new JobBean[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(jumpUrl);
        dest.writeString(descUrl);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    public String getDescUrl() { return descUrl; }
    public void setDescUrl(String descUrl) { this.descUrl = descUrl; }
}
