/*
 * Holds one agent's profile, filled from JSON through the JSONField key names and passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel move the same
 * eleven fields in the same order: two ints (certificateType, messageStatus) and nine strings. A
 * Parcel carries no field names, so a field added to one side must go in at the same position on
 * the other side, or every later value is read into the wrong field.
 */
package com.fenralia.haofangtuo.api.agent;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 *   值班经济的model
 *
 */
public class HftAgentInfoBean extends BaseModel implements Parcelable {

    /**
     * JSONField ties each field to a snake_case JSON key, here user_id. Renaming the Java field
     * leaves the wire key unchanged, and changing the annotation name breaks mapping for that
     * field only.
     */
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "image_url")
    private String imageUrl;

    // 认证状态
    @JSONField(name = "certificate_type")
    private int certificateType;
    @JSONField(name = "company_name")
    private String companyName;
    @JSONField(name = "business_area")
    private String businessArea;
    @JSONField(name = "experience_time")
    private String experienceTime;
    @JSONField(name = "affair_introduce")
    private String affairIntroduce;

    // 是否开启消息通知
    @JSONField(name = "message_status")
    private int messageStatus;

    @JSONField(name = "user_tel")
    private String userTel;

    @JSONField(name = "store_name")
    private String storeName;

    /**
     * The no-argument constructor lets a JSON deserializer or a caller create an empty bean and
     * fill it through the setters.
     */
    public HftAgentInfoBean() {
    }

    /**
     * Reads values back strictly by position, mirroring writeToParcel line for line. It is
     * protected so that outside code builds instances from a Parcel through CREATOR.
     */
    protected HftAgentInfoBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        imageUrl = in.readString();
        certificateType = in.readInt();
        companyName = in.readString();
        businessArea = in.readString();
        experienceTime = in.readString();
        affairIntroduce = in.readString();
        messageStatus = in.readInt();
        userTel = in.readString();
        storeName = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getExperienceTime() {
        return experienceTime;
    }

    public void setExperienceTime(String experienceTime) {
        this.experienceTime = experienceTime;
    }

    public String getAffairIntroduce() {
        return affairIntroduce;
    }

    public void setAffairIntroduce(String affairIntroduce) {
        this.affairIntroduce = affairIntroduce;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * This is debug text labelled with the JSON key names. userTel and storeName are not printed,
     * so the output does not show every field.
     */
    @Override
    public String toString() {
        return "HftAgentInfoBean{" +
                "user_id=" + userId +
                ", user_name='" + userName + '\'' +
                ", image_url='" + imageUrl + '\'' +
                ", certificate_type='" + certificateType + '\'' +
                ", company_name='" + companyName + '\'' +
                ", business_area=" + businessArea +
                ", experience_time='" + experienceTime + '\'' +
                ", affair_introduce='" + affairIntroduce + '\'' +
                ", message_status=" + messageStatus +
                '}';
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<HftAgentInfoBean> CREATOR = new Creator<HftAgentInfoBean>() {
        @Override
        public HftAgentInfoBean createFromParcel(Parcel in) {
            return new HftAgentInfoBean(in);
        }

        @Override
        public HftAgentInfoBean[] newArray(int size) {
            return new HftAgentInfoBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written and read back as null. The int fields cannot be null and default to
     * 0 when never set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(imageUrl);
        dest.writeInt(certificateType);
        dest.writeString(companyName);
        dest.writeString(businessArea);
        dest.writeString(experienceTime);
        dest.writeString(affairIntroduce);
        dest.writeInt(messageStatus);
        dest.writeString(userTel);
        dest.writeString(storeName);
    }
}
