/*
 * Carries one customer requirement record together with the details of the agent serving it,
 * filled from JSON and passed between Android components as a Parcel. The JSONField annotations
 * map the server's keys onto fields whose Java names differ, such as want_buy_title onto title.
 * The protected Parcel constructor and writeToParcel form a pair: writeToParcel writes fourteen
 * values in a fixed order and the constructor reads them back in that same order. CREATOR is how
 * the platform reaches the constructor. The getters and setters only read and assign the fields.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 客户需求详情model
 *
 */

public class CustomerRequirementDetailInfo extends BaseModel implements Parcelable {


    /**
     * The key named in JSONField is what fastjson uses for this field, so renaming the Java field
     * keeps the mapping but changing the name string breaks it.
     */
    @JSONField(name = "want_buy_title")
    private String title;
    @JSONField(name = "customer_id")
    private int customerID;

    @JSONField(name = "agent_id")
    private int agentID;

    @JSONField(name = "agent_name")
    private String agentName;

    @JSONField(name = "agent_img")
    private String agentImgUrl;

    @JSONField(name = "agent_call")
    private String agentCall;

    @JSONField(name = "agent_phone")
    private String agentPhone;

    @JSONField(name = "agent_tel")
    private String agentTel;

    @JSONField(name = "agent_company")
    private String agentCompany;

    @JSONField(name = "service_area")
    private String serviceArea;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "want_buy_intent")
    private String intent;
    @JSONField(name = "remark")
    private String remark;
    @JSONField(name = "share_url")
    private String shareUrl;

    /**
     * Fastjson creates instances through this no-argument constructor and then fills them through
     * the setters; fields whose keys are absent keep 0 or null.
     */
    public CustomerRequirementDetailInfo(){

    }
    /**
     * Reads values in exactly the order writeToParcel writes them: one string, two ints, then
     * eleven strings. Any reordering or added field must change both methods together, or every
     * later value is read from the wrong slot. readString gives back null where null was written.
     */
    protected CustomerRequirementDetailInfo(Parcel in) {
        title = in.readString();
        customerID = in.readInt();
        agentID = in.readInt();
        agentName = in.readString();
        agentImgUrl = in.readString();
        agentCall = in.readString();
        agentPhone = in.readString();
        agentTel = in.readString();
        agentCompany = in.readString();
        serviceArea = in.readString();
        cityName = in.readString();
        intent = in.readString();
        remark = in.readString();
        shareUrl = in.readString();
    }

    /**
     * The platform looks this field up by the exact name CREATOR when unparcelling, so it must
     * stay public, static and named as it is.
     */
    public static final Creator<CustomerRequirementDetailInfo> CREATOR = new Creator<CustomerRequirementDetailInfo>() {
        @Override
        public CustomerRequirementDetailInfo createFromParcel(Parcel in) {
            return new CustomerRequirementDetailInfo(in);
        }

        // Only allocates a typed array of null slots for the platform to fill.
        @Override
        public CustomerRequirementDetailInfo[] newArray(int size) {
            return new CustomerRequirementDetailInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public int getAgentID() {
        return agentID;
    }

    public void setAgentID(int agentID) {
        this.agentID = agentID;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentImgUrl() {
        return agentImgUrl;
    }

    public void setAgentImgUrl(String agentImgUrl) {
        this.agentImgUrl = agentImgUrl;
    }

    public String getAgentCall() {
        return agentCall;
    }

    public void setAgentCall(String agentCall) {
        this.agentCall = agentCall;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getAgentCompany() {
        return agentCompany;
    }

    public void setAgentCompany(String agentCompany) {
        this.agentCompany = agentCompany;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, the two ids and then the eleven agent and requirement strings, in field
     * declaration order; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(title);
        dest.writeInt(customerID);
        dest.writeInt(agentID);
        dest.writeString(agentName);
        dest.writeString(agentImgUrl);
        dest.writeString(agentCall);
        dest.writeString(agentPhone);
        dest.writeString(agentTel);
        dest.writeString(agentCompany);
        dest.writeString(serviceArea);
        dest.writeString(cityName);
        dest.writeString(intent);
        dest.writeString(remark);
        dest.writeString(shareUrl);

    }
}
