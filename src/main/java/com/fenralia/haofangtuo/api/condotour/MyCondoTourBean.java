/*
 * Holds one tour entry read from JSON with fastjson, where each @JSONField name maps a snake_case
 * key onto a camelCase field, and plain getters and setters expose every value. The entry also
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR is what Parcel
 * calls to rebuild an instance. Missing JSON keys leave int fields at 0 and String fields at null.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 我的看房团bean
 */
public class MyCondoTourBean extends BaseModel implements Parcelable {

    /**
     * The annotation binds the JSON key "line_name" to this field, so a payload such as
     * {"line_name":"A"} ends up as lineName = "A"; renaming the Java field does not change the
     * key.
     */
    @JSONField(name = "line_name")
    private String lineName;

    @JSONField(name = "watch_time")
    private String watchTime;

    @JSONField(name = "line_id")
    private int lineId;

    private String deadline;

    @JSONField(name = "user_cnt")
    private int userCnt;

    @JSONField(name = "agent_go")
    private int agentGo;

    /**
     * Two separate ints come from JSON: statusId from "status_id" and status from "status". Each
     * has its own accessor pair and its own slot in the parcel.
     */
    @JSONField(name = "status_id")
    private int statusId;
    @JSONField(name = "city_name")
    private String cityName;

    @JSONField(name = "seehousegroup_id")
    private int seehousegroupId;

    @JSONField(name = "seehouse_data")
    private String seehouseData;

    private String name;
    private int type;

    @JSONField(name = "type_cn")
    private String typeCn;
    private int status;

    @JSONField(name = "status_cn")
    private String statusCn;

    @JSONField(name = "apply_end_time")
    private String applyEndTime;
    @JSONField(name = "apply_count")
    private int applyCount;
    @JSONField(name = "sign_count")
    private int signCount;
    @JSONField(name = "is_today")
    private int isToday;
    @JSONField(name = "detail_link")
    private String detailLink;

    /**
     * The no-argument constructor leaves every field at its default, so a caller or the JSON
     * parser can create an empty instance and fill it through the setters.
     */
    public MyCondoTourBean(){}


    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getAgentGo() {
        return agentGo;
    }

    public void setAgentGo(int agentGo) {
        this.agentGo = agentGo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSeehousegroupId() {
        return seehousegroupId;
    }

    public void setSeehousegroupId(int seehousegroupId) {
        this.seehousegroupId = seehousegroupId;
    }

    public String getSeehouseData() {
        return seehouseData;
    }

    public void setSeehouseData(String seehouseData) {
        this.seehouseData = seehouseData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeCn() {
        return typeCn;
    }

    public void setTypeCn(String typeCn) {
        this.typeCn = typeCn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }


    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getIsToday() {
        return isToday;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }


    /**
     * Fields are written in a fixed sequence that differs from their declaration order: lineName,
     * watchTime, deadline, then statusId and so on. Parcel data carries no field names, so the
     * Parcel constructor must read them back in exactly this sequence, and any field added here
     * needs a matching read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The String fields may be null when their JSON key was absent. writeString records the
        // null, and readString on the other side returns null again.
        dest.writeString(this.lineName);
        dest.writeString(this.watchTime);
        dest.writeString(this.deadline);
        dest.writeInt(this.statusId);
        dest.writeInt(this.userCnt);
        dest.writeInt(this.lineId);
        dest.writeInt(this.agentGo);
        dest.writeString(this.cityName);
        dest.writeInt(this.seehousegroupId);
        dest.writeString(this.seehouseData);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.typeCn);
        dest.writeInt(this.status);
        dest.writeString(this.statusCn);
        dest.writeString(this.applyEndTime);
        dest.writeInt(this.applyCount);
        dest.writeInt(this.signCount);
        dest.writeInt(this.isToday);
        dest.writeString(this.detailLink);
    }

    /**
     * Returns 0 because the object holds no file descriptors or other special contents that Parcel
     * would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel one call at a time. If one read were moved, for example reading
     * statusId before deadline, every later value would come from the wrong slot and the types
     * would no longer line up.
     */
    protected MyCondoTourBean(Parcel in) {
        this.lineName = in.readString();
        this.watchTime = in.readString();
        this.deadline = in.readString();
        this.statusId = in.readInt();
        this.userCnt = in.readInt();
        this.lineId = in.readInt();
        this.agentGo = in.readInt();
        this.cityName = in.readString();
        this.seehousegroupId = in.readInt();
        this.seehouseData = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.typeCn = in.readString();
        this.status = in.readInt();
        this.statusCn = in.readString();
        this.applyEndTime = in.readString();
        this.applyCount = in.readInt();
        this.signCount = in.readInt();
        this.isToday = in.readInt();
        this.detailLink = in.readString();
    }

    /**
     * Parcel and Bundle look up this static field named CREATOR to rebuild instances.
     * MyCondoTourListBean also passes it to createTypedArrayList to restore its list.
     */
    public static final Creator<MyCondoTourBean> CREATOR = new Creator<MyCondoTourBean>() {
        @Override
        public MyCondoTourBean createFromParcel(Parcel source) {
            return new MyCondoTourBean(source);
        }

        @Override
        public MyCondoTourBean[] newArray(int size) {
            return new MyCondoTourBean[size];
        }
    };
}
