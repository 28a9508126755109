/*
 * Models one row of a survey list returned by the server. fastjson fills the fields from the
 * response's prefixed keys named in each @JSONField, and Parcelable lets a row be passed between
 * Android components. writeToParcel and the Parcel constructor handle the same eighteen fields in
 * the same order: four ints and fourteen strings. A field added to one of them must go into the
 * other at the same position, or every later value is read into the wrong field.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 拓展验房列表返回的列表项数据
 */

public class MyLaunchingVerificationZfInfo extends BaseModel implements Parcelable {
    @JSONField(name = "sSurveyID")
    private String surveyID;
    @JSONField(name = "iLoupanID")
    private int loupanID;
    @JSONField(name = "sLoupanName")
    private String loupanName;
    @JSONField(name = "sLouhao")
    private String louhao;
    @JSONField(name = "sDanyuan")
    private String danyuan;
    @JSONField(name = "sRoomNo")
    private String roomNo;
    /**
     * The key has the "i" prefix that the int fields use, but the value is held as text here, as
     * is iCreateTime below. Callers must format or parse it themselves.
     */
    @JSONField(name = "iPreSurveyTime")
    private String wishTime;
    /**
     * agentName and agentMobile are filled from the sInsurance* keys, so search by the JSON key,
     * not the Java name, when tracing server data.
     */
    @JSONField(name = "sInsuranceUserName")
    private String agentName;
    @JSONField(name = "sInsuranceMobile")
    private String agentMobile;
    @JSONField(name = "sRealname")
    private String ownerName;
    @JSONField(name = "sMobile")
    private String ownerMobile;
    @JSONField(name = "iCreateTime")
    private String createTime;
    @JSONField(name = "sHouseAddress")
    private String address;
    /**
     * surveyState holds the numeric state and surveyStateContent holds the text sent under
     * sSurveyState. Both come straight from the server, and nothing here keeps the two in step.
     */
    @JSONField(name = "iSurveyState")
    private int surveyState;
    @JSONField(name = "iFinalResult")
    private int result;
    @JSONField(name = "sSurveyState")
    private String surveyStateContent;
    @JSONField(name = "iPreSurveyStatus")
    private int wishStatus;
    /**
     * The executor_info key does not follow the prefix style of the others. Because the field name
     * starts with "s", its accessors are getsRobOrderInfo and setsRobOrderInfo.
     */
    @JSONField(name = "executor_info")
    private String sRobOrderInfo;

    /**
     * fastjson creates instances through this no-argument constructor and then sets the annotated
     * fields.
     */
    public MyLaunchingVerificationZfInfo() {

    }

    /**
     * Reads must follow writeToParcel exactly: readInt where it used writeInt, and readString
     * where it used writeString. A null string written there comes back as null here.
     */
    protected MyLaunchingVerificationZfInfo(Parcel in) {
        surveyID = in.readString();
        loupanID = in.readInt();
        loupanName = in.readString();
        louhao = in.readString();
        danyuan = in.readString();
        roomNo = in.readString();
        wishTime = in.readString();
        agentName = in.readString();
        agentMobile = in.readString();
        ownerName = in.readString();
        ownerMobile = in.readString();
        createTime = in.readString();
        address = in.readString();
        surveyState = in.readInt();
        result = in.readInt();
        surveyStateContent = in.readString();
        wishStatus = in.readInt();
        sRobOrderInfo = in.readString();
    }

    /**
     * Rebuilds rows when a Parcel is read. MyLaunchingVerificationsZfData passes this creator to
     * createTypedArrayList to restore its whole list.
     */
    public static final Creator<MyLaunchingVerificationZfInfo> CREATOR = new Creator<MyLaunchingVerificationZfInfo>() {
        @Override
        public MyLaunchingVerificationZfInfo createFromParcel(Parcel in) {
            return new MyLaunchingVerificationZfInfo(in);
        }

        @Override
        public MyLaunchingVerificationZfInfo[] newArray(int size) {
            return new MyLaunchingVerificationZfInfo[size];
        }
    };

    public String getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    public int getLoupanID() {
        return loupanID;
    }

    public void setLoupanID(int loupanID) {
        this.loupanID = loupanID;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getLouhao() {
        return louhao;
    }

    public void setLouhao(String louhao) {
        this.louhao = louhao;
    }

    public String getDanyuan() {
        return danyuan;
    }

    public void setDanyuan(String danyuan) {
        this.danyuan = danyuan;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getWishTime() {
        return wishTime;
    }

    public void setWishTime(String wishTime) {
        this.wishTime = wishTime;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSurveyState() {
        return surveyState;
    }

    public void setSurveyState(int surveyState) {
        this.surveyState = surveyState;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getSurveyStateContent() {
        return surveyStateContent;
    }

    public void setSurveyStateContent(String surveyStateContent) {
        this.surveyStateContent = surveyStateContent;
    }

    public int getWishStatus() {
        return wishStatus;
    }

    public void setWishStatus(int wishStatus) {
        this.wishStatus = wishStatus;
    }

    public String getsRobOrderInfo() {
        return sRobOrderInfo;
    }

    public void setsRobOrderInfo(String sRobOrderInfo) {
        this.sRobOrderInfo = sRobOrderInfo;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract the Parcel constructor reads back. For example, surveyID is
     * written first and comes back first, while sRobOrderInfo is written eighteenth and comes back
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(surveyID);
        dest.writeInt(loupanID);
        dest.writeString(loupanName);
        dest.writeString(louhao);
        dest.writeString(danyuan);
        dest.writeString(roomNo);
        dest.writeString(wishTime);
        dest.writeString(agentName);
        dest.writeString(agentMobile);
        dest.writeString(ownerName);
        dest.writeString(ownerMobile);
        dest.writeString(createTime);
        dest.writeString(address);
        dest.writeInt(surveyState);
        dest.writeInt(result);
        dest.writeString(surveyStateContent);
        dest.writeInt(wishStatus);
        dest.writeString(sRobOrderInfo);
    }
}
