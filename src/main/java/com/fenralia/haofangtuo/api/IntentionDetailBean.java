/*
 * Holds one buying-intention record: the customer's contact, the wanted-home title and intent, a
 * remark, and the agent attached to it. Fastjson fills the fields from the snake_case keys named
 * in the JSONField annotations. Parcelable lets the record pass between Android components by
 * writing and reading its twelve fields in one fixed order.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class IntentionDetailBean extends BaseModel implements Parcelable {

    /**
     * Each annotation binds the field to the JSON key it names; for example, customer_name fills
     * customerName.
     */
    @JSONField(name = "customer_name")
    private String customerName;
    @JSONField(name = "customer_mobile")
    private String customerMobile;
    @JSONField(name = "want_buy_id")
    private int wantBuyId;
    @JSONField(name = "want_buy_title")
    private String wantBuyTitle;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "want_buy_intent")
    private String wantBuyIntent;
    /**
     * Has no annotation, so it is matched to the JSON key with its own name, remark.
     */
    private String remark;
    @JSONField(name = "agent_name")
    private String agentName;
    @JSONField(name = "agent_img")
    private String agentImg;
    @JSONField(name = "agent_phone")
    private String agentPhone;
    @JSONField(name = "agent_company")
    private String agentCompany;
    @JSONField(name = "service_area")
    private String serviceArea;

    /**
     * No-argument constructor, needed so the bean can be created before JSON parsing or setters
     * fill its fields.
     */
    public IntentionDetailBean() {
    }

    /**
     * Rebuilds the record from a Parcel. The reads must stay in exactly the order writeToParcel
     * uses, because a Parcel stores no field names. Reading wantBuyId before customerMobile, for
     * example, would misread every later value.
     */
    protected IntentionDetailBean(Parcel in) {
        customerName = in.readString();
        customerMobile = in.readString();
        wantBuyId = in.readInt();
        wantBuyTitle = in.readString();
        cityName = in.readString();
        wantBuyIntent = in.readString();
        remark = in.readString();
        agentName = in.readString();
        agentImg = in.readString();
        agentPhone = in.readString();
        agentCompany = in.readString();
        serviceArea = in.readString();
    }

    /**
     * Factory that Android calls to unmarshal this class; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<IntentionDetailBean> CREATOR = new Creator<IntentionDetailBean>() {
        @Override
        public IntentionDetailBean createFromParcel(Parcel in) {
            return new IntentionDetailBean(in);
        }

        @Override
        public IntentionDetailBean[] newArray(int size) {
            return new IntentionDetailBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. wantBuyId is the only
     * int; the rest are strings and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(customerMobile);
        dest.writeInt(wantBuyId);
        dest.writeString(wantBuyTitle);
        dest.writeString(cityName);
        dest.writeString(wantBuyIntent);
        dest.writeString(remark);
        dest.writeString(agentName);
        dest.writeString(agentImg);
        dest.writeString(agentPhone);
        dest.writeString(agentCompany);
        dest.writeString(serviceArea);
    }

    /**
     * The accessors below store and return the fields unchanged, with no checks or conversion.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public int getWantBuyId() {
        return wantBuyId;
    }

    public void setWantBuyId(int wantBuyId) {
        this.wantBuyId = wantBuyId;
    }

    public String getWantBuyTitle() {
        return wantBuyTitle;
    }

    public void setWantBuyTitle(String wantBuyTitle) {
        this.wantBuyTitle = wantBuyTitle;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWantBuyIntent() {
        return wantBuyIntent;
    }

    public void setWantBuyIntent(String wantBuyIntent) {
        this.wantBuyIntent = wantBuyIntent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentImg() {
        return agentImg;
    }

    public void setAgentImg(String agentImg) {
        this.agentImg = agentImg;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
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
}
