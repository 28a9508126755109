/*
 * Carries one rental house recommended to a customer. It is filled from JSON, with snake_case keys
 * mapped to fields through JSONField, and passed between screens as a Parcelable.
 */
package com.fenralia.haofangtuo.business.recommend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 推荐给客户的一套租房：楼盘、地址、描述、图片、等级、状态与是否被驳回
 */
public class CustomerRentHouseInfo extends BaseModel implements Parcelable {
    private int id;
    /**
     * The JSONField names map the server's snake_case keys, such as loupan_name and reject_status,
     * onto these camelCase fields.
     */
    @JSONField(name = "loupan_name")
    private String loupanName;
    private String address;
    private String desc;
    @JSONField(name = "image_url")
    private String imageUrl;
    private int level;
    @JSONField(name = "status_name")
    private String statusName;
    @JSONField(name = "reject_status")
    private int rejectStatus;

    public CustomerRentHouseInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, four strings, level,
     * statusName, rejectStatus); adding or moving a field in one place without the other shifts
     * every later value.
     */
    protected CustomerRentHouseInfo(Parcel in) {
        id = in.readInt();
        loupanName = in.readString();
        address = in.readString();
        desc = in.readString();
        imageUrl = in.readString();
        level = in.readInt();
        statusName = in.readString();
        rejectStatus = in.readInt();
    }

    /**
     * Android's Parcelable machinery finds this CREATOR by name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<CustomerRentHouseInfo> CREATOR = new Creator<CustomerRentHouseInfo>() {
        @Override
        public CustomerRentHouseInfo createFromParcel(Parcel in) { return new CustomerRentHouseInfo(in); }

        @Override
        public CustomerRentHouseInfo[] newArray(int size) { return new CustomerRentHouseInfo[size]; }
    };

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; strings may be null, which
        // writeString and readString carry through.
        dest.writeInt(id);
        dest.writeString(loupanName);
        dest.writeString(address);
        dest.writeString(desc);
        dest.writeString(imageUrl);
        dest.writeInt(level);
        dest.writeString(statusName);
        dest.writeInt(rejectStatus);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getLoupanName() { return loupanName; }
    public void setLoupanName(String loupanName) { this.loupanName = loupanName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public int getRejectStatus() { return rejectStatus; }
    public void setRejectStatus(int rejectStatus) { this.rejectStatus = rejectStatus; }
}
