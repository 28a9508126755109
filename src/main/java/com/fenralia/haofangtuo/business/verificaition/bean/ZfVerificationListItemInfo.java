/*
 * Holds one item of ZfVerificationListData as a flat set of ints and strings, each bound to a JSON
 * key by @JSONField for fastjson. writeToParcel and the Parcel constructor move all thirty fields
 * in one fixed order. That order mostly follows the declarations but puts loupanID near the end,
 * so the two methods must change together. The getters and setters only store and return values,
 * so no field is checked or derived here.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ZfVerificationListItemInfo extends BaseModel implements Parcelable {

    /**
     * Bound to the JSON key id and separate from houseID and surveyID, which come from their own
     * keys.
     */
    @JSONField(name = "id")
    private int id;

    /**
     * Starts at -1 instead of 0, so an object built without a house_id key keeps -1; a Parcel copy
     * keeps whatever was written, including -1.
     */
    @JSONField(name = "house_id")
    private int houseID = -1;

    /**
     * Kept as a String although id and houseID are ints, so it is parcelled with writeString and
     * may be null.
     */
    @JSONField(name = "survey_id")
    private String surveyID;

    /**
     * Declared fourth but parcelled second to last, just before leftTimeBySecond.
     */
    @JSONField(name = "loupan_id")
    private int loupanID;

    @JSONField(name = "loupan_name")
    private String loupanName;

    @JSONField(name = "address")
    private String address;

    @JSONField(name = "publish_time")
    private String publishTime;

    /**
     * Bound to left_time as a string. leftTimeNum, leftTimeUnit and leftTimeBySecond below come
     * from separate keys, and nothing here keeps the four consistent.
     */
    @JSONField(name = "left_time")
    private String surveyTimeLeft;

    @JSONField(name = "contacter_name")
    private String contacterName;

    /**
     * This field, ownerTel and agentTel are all Strings, so leading zeros and symbols are kept as
     * received.
     */
    @JSONField(name = "contacter_mobile")
    private String contacterMobile;

    @JSONField(name = "status_name")
    private String statusName;

    /**
     * Mapped from the JSON key status, while statusName comes from status_name; the two are stored
     * independently.
     */
    @JSONField(name = "status")
    private int statusID;

    @JSONField(name = "review_conclusion")
    private String reviewConclusion;

    /**
     * An int flag stored as received; this class does not interpret it.
     */
    @JSONField(name = "can_operate")
    private int canOperate;

    @JSONField(name = "owner_name")
    private String ownerName;

    @JSONField(name = "owner_tel")
    private String ownerTel;

    @JSONField(name = "agent_name")
    private String agentName;

    @JSONField(name = "agent_tel")
    private String agentTel;

    /**
     * Bound to wishsk_time, so the Java name and the JSON key differ.
     */
    @JSONField(name = "wishsk_time")
    private String wishTime;

    /**
     * An int from task_type; this class defines no constants for its values.
     */
    @JSONField(name = "task_type")
    private int taskType;

    /**
     * A string rather than a number, so any parsing is left to callers.
     */
    @JSONField(name = "left_time_num")
    private String leftTimeNum;

    @JSONField(name = "left_time_unit")
    private String leftTimeUnit;

    /** 门牌号信息 */
    @JSONField(name = "door_plat")
    private String doorPlat;

    /**
     * unitNumber and roomNumber are strings from unit_no and room_no, so values with letters or
     * leading zeros keep their form.
     */
    @JSONField(name = "unit_no")
    private String unitNumber;

    @JSONField(name = "room_no")
    private String roomNumber;

    /**
     * An int flag from real_house, stored and parcelled as is.
     */
    @JSONField(name = "real_house")
    private int realHouse;

    /**
     * passTime, submitTime and rejectTime are kept as the strings received, with no date parsing
     * here.
     */
    @JSONField(name = "pass_time")
    private String passTime;

    @JSONField(name = "submit_time")
    private String submitTime;

    @JSONField(name = "reject_time")
    private String rejectTime;

    /**
     * Seconds as an int, which holds up to 2147483647, about 68 years of seconds.
     */
    @JSONField(name = "left_time_by_second")
    private int leftTimeBySecond;

    /**
     * fastjson builds objects through this no-argument constructor; every field starts at its Java
     * default except houseID.
     */
    public ZfVerificationListItemInfo() {
    }

    /**
     * Writes thirty values, ints and strings mixed. Parcel stores no field names, so the Parcel
     * constructor must read the same types in the same order, or every later field gets a wrong
     * value. Null strings pass through writeString and come back null.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.houseID);
        dest.writeString(this.surveyID);
        dest.writeString(this.loupanName);
        dest.writeString(this.address);
        dest.writeString(this.publishTime);
        dest.writeString(this.surveyTimeLeft);
        dest.writeString(this.contacterName);
        dest.writeString(this.contacterMobile);
        dest.writeString(this.statusName);
        dest.writeInt(this.statusID);
        dest.writeString(this.reviewConclusion);
        dest.writeInt(this.canOperate);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerTel);
        dest.writeString(this.agentName);
        dest.writeString(this.agentTel);
        dest.writeString(this.wishTime);
        dest.writeInt(this.taskType);
        dest.writeString(this.leftTimeNum);
        dest.writeString(this.leftTimeUnit);
        dest.writeString(this.doorPlat);
        dest.writeString(this.unitNumber);
        dest.writeString(this.roomNumber);
        dest.writeInt(this.realHouse);
        dest.writeString(this.passTime);
        dest.writeString(this.submitTime);
        dest.writeString(this.rejectTime);
        // loupanID and leftTimeBySecond are written last, so any new field added after them must
        // also be read after them.
        dest.writeInt(this.loupanID);
        dest.writeInt(this.leftTimeBySecond);
    }

    /**
     * Mirrors writeToParcel line by line; swapping a readString and a readInt would misalign all
     * the reads that follow.
     */
    protected ZfVerificationListItemInfo(android.os.Parcel in) {
        this.id = in.readInt();
        this.houseID = in.readInt();
        this.surveyID = in.readString();
        this.loupanName = in.readString();
        this.address = in.readString();
        this.publishTime = in.readString();
        this.surveyTimeLeft = in.readString();
        this.contacterName = in.readString();
        this.contacterMobile = in.readString();
        this.statusName = in.readString();
        this.statusID = in.readInt();
        this.reviewConclusion = in.readString();
        this.canOperate = in.readInt();
        this.ownerName = in.readString();
        this.ownerTel = in.readString();
        this.agentName = in.readString();
        this.agentTel = in.readString();
        this.wishTime = in.readString();
        this.taskType = in.readInt();
        this.leftTimeNum = in.readString();
        this.leftTimeUnit = in.readString();
        this.doorPlat = in.readString();
        this.unitNumber = in.readString();
        this.roomNumber = in.readString();
        this.realHouse = in.readInt();
        this.passTime = in.readString();
        this.submitTime = in.readString();
        this.rejectTime = in.readString();
        // Read at the same late position where it was written, not at its declaration position.
        this.loupanID = in.readInt();
        this.leftTimeBySecond = in.readInt();
    }

    /**
     * ZfVerificationListData passes this CREATOR to createTypedArrayList to rebuild its items.
     */
    public static final Creator<ZfVerificationListItemInfo> CREATOR = new Creator<ZfVerificationListItemInfo>() {
        @Override
        public ZfVerificationListItemInfo createFromParcel(android.os.Parcel source) {
            return new ZfVerificationListItemInfo(source);
        }

        @Override
        public ZfVerificationListItemInfo[] newArray(int size) {
            // Only allocates the array; the elements are filled elsewhere.
            return new ZfVerificationListItemInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHouseID() {
        return houseID;
    }

    public void setHouseID(int houseID) {
        this.houseID = houseID;
    }

    public String getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSurveyTimeLeft() {
        return surveyTimeLeft;
    }

    public void setSurveyTimeLeft(String surveyTimeLeft) {
        this.surveyTimeLeft = surveyTimeLeft;
    }

    public String getContacterName() {
        return contacterName;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    public String getContacterMobile() {
        return contacterMobile;
    }

    public void setContacterMobile(String contacterMobile) {
        this.contacterMobile = contacterMobile;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    public String getReviewConclusion() {
        return reviewConclusion;
    }

    public void setReviewConclusion(String reviewConclusion) {
        this.reviewConclusion = reviewConclusion;
    }

    public int getCanOperate() {
        return canOperate;
    }

    public void setCanOperate(int canOperate) {
        this.canOperate = canOperate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getWishTime() {
        return wishTime;
    }

    public void setWishTime(String wishTime) {
        this.wishTime = wishTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getLeftTimeNum() {
        return leftTimeNum;
    }

    public void setLeftTimeNum(String leftTimeNum) {
        this.leftTimeNum = leftTimeNum;
    }

    public String getLeftTimeUnit() {
        return leftTimeUnit;
    }

    public void setLeftTimeUnit(String leftTimeUnit) {
        this.leftTimeUnit = leftTimeUnit;
    }

    public String getDoorPlat() {
        return doorPlat;
    }

    public void setDoorPlat(String doorPlat) {
        this.doorPlat = doorPlat;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getRealHouse() {
        return realHouse;
    }

    public void setRealHouse(int realHouse) {
        this.realHouse = realHouse;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(String rejectTime) {
        this.rejectTime = rejectTime;
    }

    public int getLoupanID() {
        return loupanID;
    }

    public void setLoupanID(int loupanID) {
        this.loupanID = loupanID;
    }

    public int getLeftTimeBySecond() {
        return leftTimeBySecond;
    }

    public void setLeftTimeBySecond(int leftTimeBySecond) {
        this.leftTimeBySecond = leftTimeBySecond;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
