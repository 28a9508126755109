/*
 * Holds one second-hand verification record parsed from JSON, with fastjson mapping each server
 * key onto a field through JSONField. It can also travel between components as a Parcelable. The
 * list screens read it through the getters. writeToParcel and the Parcel constructor must keep one
 * field order.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 我发起的二手房验房列表项（与租房的 MyLaunchingVerificationZfInfo 同一组 JSON 键）
 */
public class MyLaunchingVerificationInfo extends BaseModel implements Parcelable {
    @JSONField(name = "sSurveyID")
    private String surveyID;
    @JSONField(name = "sLoupanName")
    private String loupanName;
    @JSONField(name = "sHouseAddress")
    private String address;
    @JSONField(name = "sRealname")
    private String ownerName;
    @JSONField(name = "sMobile")
    private String ownerMobile;
    @JSONField(name = "iCreateTime")
    private String createTime;
    /**
     * surveyState is the numeric state from the server and surveyStateContent its display text,
     * which the month list shows.
     */
    @JSONField(name = "iSurveyState")
    private int surveyState;
    @JSONField(name = "sSurveyState")
    private String surveyStateContent;

    /**
     * The empty constructor lets fastjson create an instance before filling the fields.
     */
    public MyLaunchingVerificationInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: six strings, one int, then
     * one string. Moving one write without the matching read would shift every later value into
     * the wrong field.
     */
    protected MyLaunchingVerificationInfo(Parcel in) {
        surveyID = in.readString();
        loupanName = in.readString();
        address = in.readString();
        ownerName = in.readString();
        ownerMobile = in.readString();
        createTime = in.readString();
        surveyState = in.readInt();
        surveyStateContent = in.readString();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<MyLaunchingVerificationInfo> CREATOR = new Creator<MyLaunchingVerificationInfo>() {
        @Override
        public MyLaunchingVerificationInfo createFromParcel(Parcel in) { return new MyLaunchingVerificationInfo(in); }

        @Override
        public MyLaunchingVerificationInfo[] newArray(int size) { return new MyLaunchingVerificationInfo[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(surveyID);
        dest.writeString(loupanName);
        dest.writeString(address);
        dest.writeString(ownerName);
        dest.writeString(ownerMobile);
        dest.writeString(createTime);
        // The int is written between the strings, matching its position in the constructor.
        dest.writeInt(surveyState);
        dest.writeString(surveyStateContent);
    }

    public String getSurveyID() { return surveyID; }
    public void setSurveyID(String surveyID) { this.surveyID = surveyID; }
    public String getLoupanName() { return loupanName; }
    public void setLoupanName(String loupanName) { this.loupanName = loupanName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public String getOwnerMobile() { return ownerMobile; }
    public void setOwnerMobile(String ownerMobile) { this.ownerMobile = ownerMobile; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getSurveyState() { return surveyState; }
    public void setSurveyState(int surveyState) { this.surveyState = surveyState; }
    public String getSurveyStateContent() { return surveyStateContent; }
    public void setSurveyStateContent(String surveyStateContent) { this.surveyStateContent = surveyStateContent; }
}
