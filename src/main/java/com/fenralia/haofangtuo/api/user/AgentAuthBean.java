/*
 * Holds an agent's certification data: business-card images, a year and month, city and region ids
 * and names, a list of block entries with their own nested selections, free text such as
 * introduction and reject, and a protocol link. fastjson fills it from snake_case keys where a
 * field is annotated and from property names elsewhere. As a Parcelable it writes its twelve
 * fields in one fixed sequence, and the Parcel constructor must read them back in the same
 * sequence. AuthInfo embeds it as its agent part.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * 类名：AgentAuthBean
 * 功能描述：经纪人认证信息
 */
public class AgentAuthBean extends BaseModel implements Parcelable {

    /**
     * Image list for the business card. writeTypedList stores a null list as a length of -1, and
     * createTypedArrayList turns that back into null, so a null list survives the round trip
     * instead of becoming an empty list.
     */
    @JSONField(name = "business_card")
    private ArrayList<PubImageBean> businessCard;
    /**
     * year and month carry no JSON annotation, so fastjson binds them by their property names;
     * both stay 0 when the key is absent.
     */
    private int year;
    private int month;
    /**
     * City and region ids are strings here, unlike the int city ids in CityTranslateBean and
     * HftRegisterResult.
     */
    @JSONField(name = "city_id")
    private String cityId;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "region_id")
    private String regionId;
    @JSONField(name = "region_name")
    private String regionName;
    @JSONField(name = "block_info")
    private ArrayList<AuthBlockInfo> blockInfo;
    /**
     * Has no JSON key other than its own property name, and it travels in the parcel right after
     * blockInfo. Nothing in this class derives it from blockInfo or updates it when blockInfo
     * changes.
     */
    private String blockInfoStr;
    private String introduction;
    private String reject;
    @JSONField(name = "jump_protocol_url")
    private String jumpProtocolUrl;

    public AgentAuthBean() {

    }

    /**
     * Read order mirrors writeToParcel field by field. The two typed lists are rebuilt through the
     * CREATOR of their element type, so PubImageBean and AuthBlockInfo must each expose one.
     */
    protected AgentAuthBean(Parcel in) {
        this.businessCard = in.createTypedArrayList(PubImageBean.CREATOR);
        this.year = in.readInt();
        this.month = in.readInt();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.regionId = in.readString();
        this.regionName = in.readString();
        this.blockInfo = in.createTypedArrayList(AuthBlockInfo.CREATOR);
        this.blockInfoStr = in.readString();
        this.introduction = in.readString();
        this.reject = in.readString();
        this.jumpProtocolUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.businessCard);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        dest.writeTypedList(this.blockInfo);
        dest.writeString(this.blockInfoStr);
        dest.writeString(this.introduction);
        dest.writeString(this.reject);
        dest.writeString(this.jumpProtocolUrl);
    }

    public static final Creator<AgentAuthBean> CREATOR = new Creator<AgentAuthBean>() {
        @Override
        public AgentAuthBean createFromParcel(Parcel source) {
            return new AgentAuthBean(source);
        }

        @Override
        public AgentAuthBean[] newArray(int size) {
            return new AgentAuthBean[size];
        }
    };

    public ArrayList<PubImageBean> getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(ArrayList<PubImageBean> businessCard) {
        this.businessCard = businessCard;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public ArrayList<AuthBlockInfo> getBlockInfo() {
        return blockInfo;
    }

    public void setBlockInfo(ArrayList<AuthBlockInfo> blockInfo) {
        this.blockInfo = blockInfo;
    }

    public String getBlockInfoStr() {
        return blockInfoStr;
    }

    public void setBlockInfoStr(String blockInfoStr) {
        this.blockInfoStr = blockInfoStr;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getJumpProtocolUrl() {
        return jumpProtocolUrl;
    }

    public void setJumpProtocolUrl(String jumpProtocolUrl) {
        this.jumpProtocolUrl = jumpProtocolUrl;
    }
}
