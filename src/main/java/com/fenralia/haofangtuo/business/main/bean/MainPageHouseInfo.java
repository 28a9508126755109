/*
 * Holds one house listing from a JSON response so it can be passed between Android components as a
 * Parcelable. fastjson fills the fields, using the @JSONField key where one is given and the
 * field's own name otherwise. The Parcel constructor and writeToParcel share one fixed field
 * order, and that order is the only format the parcel has. Getters and setters only read and write
 * single fields; they do not check or convert anything.
 */
package com.fenralia.haofangtuo.business.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * BaseModel is extended for shared model behaviour, and Parcelable lets an instance travel in an
 * Intent or Bundle as a flat copy of its fields.
 */
public class MainPageHouseInfo extends BaseModel implements Parcelable {
    /**
     * An int field missing from the JSON keeps Java's default of 0, so a 0 id can mean "not sent"
     * as well as a real value.
     */
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "house_id")
    private int houseId;
    @JSONField(name = "cover_pic")
    private String imgUrl;
    private String name;
    private String region;
    @JSONField(name = "btn_type")
    private int btnType;
    @JSONField(name = "btn_txt")
    private String btnContent;

    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "house_type")
    private int houseType;
    @JSONField(name = "city_type")
    private int cityType;
    private String address;
    @JSONField(name = "create_time")
    private String createTime;
    private int id;
    @JSONField(name = "country_id")
    private int countryId;
    @JSONField(name = "country_name")
    private String countryName;
    @JSONField(name = "survey_id")
    private String surveyId;
    @JSONField(name = "left_time")
    private String leftTime;
    /**
     * The remaining time arrives twice: as display text in leftTime and as a number of seconds
     * here. The two are stored separately and never checked against each other.
     */
    @JSONField(name = "left_time_by_second")
    private int leftTimeBySecond;
    /**
     * These three fields have no annotation, so the JSON keys must match the names exactly,
     * leading "s" included.
     */
    private String sDoorplate;
    private String sUnitNo;
    private String sRoomNo;
    @JSONField(name = "owner_name")
    private String ownerName;
    @JSONField(name = "owner_tel")
    private String ownerTel;
    @JSONField(name = "agent_name")
    private String agentName;
    @JSONField(name = "agent_tel")
    private String agentTel;

    /**
     * The empty constructor leaves every field at its default, so fastjson and other callers can
     * build an instance and fill it through setters.
     */
    public MainPageHouseInfo() {
    }

    /**
     * Reads the 26 fields in exactly the order writeToParcel writes them. Parcel stores no names,
     * so the position of each field is its only identity. If one read is missing or out of place,
     * every later field gets the wrong value, or a readInt lands on string data.
     */
    protected MainPageHouseInfo(Parcel in) {
        loupanId = in.readInt();
        houseId = in.readInt();
        imgUrl = in.readString();
        name = in.readString();
        region = in.readString();
        btnType = in.readInt();
        btnContent = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        houseType = in.readInt();
        cityType = in.readInt();
        address = in.readString();
        createTime = in.readString();
        id = in.readInt();
        countryId = in.readInt();
        countryName = in.readString();
        surveyId = in.readString();
        leftTime = in.readString();
        leftTimeBySecond = in.readInt();
        sDoorplate = in.readString();
        sUnitNo = in.readString();
        sRoomNo = in.readString();
        ownerName = in.readString();
        ownerTel = in.readString();
        agentName = in.readString();
        agentTel = in.readString();


    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds an instance from a
     * parcel, so it must stay public, static and final.
     */
    public static final Creator<MainPageHouseInfo> CREATOR = new Creator<MainPageHouseInfo>() {
        @Override
        public MainPageHouseInfo createFromParcel(Parcel in) {
            return new MainPageHouseInfo(in);
        }

        @Override
        public MainPageHouseInfo[] newArray(int size) {
            return new MainPageHouseInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor or any other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loupanId);
        dest.writeInt(houseId);
        dest.writeString(imgUrl);
        dest.writeString(name);
        dest.writeString(region);
        dest.writeInt(btnType);
        dest.writeString(btnContent);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(houseType);
        dest.writeInt(cityType);
        dest.writeString(address);
        dest.writeString(createTime);
        dest.writeInt(id);
        dest.writeInt(countryId);
        dest.writeString(countryName);
        dest.writeString(surveyId);
        dest.writeString(leftTime);
        dest.writeInt(leftTimeBySecond);
        dest.writeString(sDoorplate);
        dest.writeString(sUnitNo);
        dest.writeString(sRoomNo);
        dest.writeString(ownerName);
        dest.writeString(ownerTel);
        dest.writeString(agentName);
        dest.writeString(agentTel);
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public int getCityType() {
        return cityType;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Unlike most accessors here, this pair is named after the JSON key rather than the field.
     * Renaming it changes the API that callers use.
     */
    public int getLeft_time_by_second() {
        return leftTimeBySecond;
    }

    public void setLeft_time_by_second(int leftTimeBySecond) {
        this.leftTimeBySecond = leftTimeBySecond;
    }

    /**
     * The leading lowercase "s" of the field is kept in the accessor names, which gives
     * getsDoorplate rather than getSDoorplate.
     */
    public String getsDoorplate() {
        return sDoorplate;
    }

    public void setsDoorplate(String sDoorplate) {
        this.sDoorplate = sDoorplate;
    }

    public String getsUnitNo() {
        return sUnitNo;
    }

    public void setsUnitNo(String sUnitNo) {
        this.sUnitNo = sUnitNo;
    }

    public String getsRoomNo() {
        return sRoomNo;
    }

    public void setsRoomNo(String sRoomNo) {
        this.sRoomNo = sRoomNo;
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

    /**
     * The agent accessors are also named after their JSON keys, agent_name and agent_tel.
     */
    public String getAgent_name() {
        return agentName;
    }

    public void setAgent_name(String agentName) {
        this.agentName = agentName;
    }

    public String getAgent_tel() {
        return agentTel;
    }

    public void setAgent_tel(String agentTel) {
        this.agentTel = agentTel;
    }


}
