/*
 * Holds one overseas customer record, filled from JSON and passed between Android components as a
 * Parcel. fastjson ties each snake_case JSON key to a field through @JSONField annotations that
 * sit on both the getter and the setter, so parsing and writing use the same key. writeToParcel
 * and the Parcel constructor handle all fifteen fields in one fixed sequence, and CREATOR rebuilds
 * instances from that stream.
 */
package com.fenralia.haofangtuo.api.customer.oversea;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

/**
 *客户实体类
 */

public class OverseaCustomerBean extends BaseBean implements Parcelable{

    protected int iCtrID;
    protected String sCtrName;//客户姓名
    protected String sMobile;//客户手机号
    /**
     * iUpdateTime takes the numeric update_time value, and sUpdateTime takes the separate
     * update_time_desc text, so both forms are kept side by side.
     */
    private int iUpdateTime;//更新时间
    protected String sUpdateTime;

    protected String sCity;//城市名称
    protected String sCountry;//国家名称
    protected int iCountryID;
    protected int iCityID;

    protected String sLoupanName;//楼盘名称
    protected int iLoupanID;//楼盘ID

    protected String sStatusDesc;//状态描述

    protected String sCtrOriginMobile;//客户原始电话
    /**
     * This field is filled from the JSON key is_precustomer, not from a key named after
     * protection; the int is kept exactly as received.
     */
    private int iIsProtect;//是否为保护客户
    /**
     * The JSON key is the singular "intention", even though the field name is plural.
     */
    private String sIntentions;


    /**
     * The getter and setter must carry the same name; if only one is changed, reading and writing
     * JSON would use different keys for the same field.
     */
    @JSONField(name = "customer_id")
    public int getiCtrID() {
        return iCtrID;
    }

    @JSONField(name = "customer_id")
    public void setiCtrID(int iCtrID) {
        this.iCtrID = iCtrID;
    }

    @JSONField(name = "customer_name")
    public String getsCtrName() {
        return sCtrName;
    }

    @JSONField(name = "customer_name")
    public void setsCtrName(String sCtrName) {
        this.sCtrName = sCtrName;
    }

    @JSONField(name = "customer_mobile")
    public String getsMobile() {
        return sMobile;
    }

    @JSONField(name = "customer_mobile")
    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    @JSONField(name = "update_time")
    public int getiUpdateTime() {
        return iUpdateTime;
    }

    @JSONField(name = "update_time")
    public void setiUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    @JSONField(name = "update_time_desc")
    public String getsUpdateTime() {
        return sUpdateTime;
    }

    @JSONField(name = "update_time_desc")
    public void setsUpdateTime(String sUpdateTime) {
        this.sUpdateTime = sUpdateTime;
    }

    @JSONField(name = "city_name")
    public String getsCity() {
        return sCity;
    }

    @JSONField(name = "city_name")
    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    @JSONField(name = "country_name")
    public String getsCountry() {
        return sCountry;
    }

    @JSONField(name = "country_name")
    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    @JSONField(name = "country_id")
    public int getiCountryID() {
        return iCountryID;
    }

    @JSONField(name = "country_id")
    public void setiCountryID(int iCountryID) {
        this.iCountryID = iCountryID;
    }

    @JSONField(name = "city_id")
    public int getiCityID() {
        return iCityID;
    }

    @JSONField(name = "city_id")
    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    @JSONField(name = "loupan_name")
    public String getsLoupanName() {
        return sLoupanName;
    }

    @JSONField(name = "loupan_name")
    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    @JSONField(name = "loupan_id")
    public int getiLoupanID() {
        return iLoupanID;
    }

    @JSONField(name = "loupan_id")
    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    @JSONField(name = "current_status_desc")
    public String getsStatusDesc() {
        return sStatusDesc;
    }

    @JSONField(name = "current_status_desc")
    public void setsStatusDesc(String sStatusDesc) {
        this.sStatusDesc = sStatusDesc;
    }

    @JSONField(name = "customer_original_mobile")
    public String getsCtrOriginMobile() {
        return sCtrOriginMobile;
    }

    @JSONField(name = "customer_original_mobile")
    public void setsCtrOriginMobile(String sCtrOriginMobile) {
        this.sCtrOriginMobile = sCtrOriginMobile;
    }

    @JSONField(name = "is_precustomer")
    public int getiIsProtect() {
        return iIsProtect;
    }

    @JSONField(name = "is_precustomer")
    public void setiIsProtect(int iIsProtect) {
        this.iIsProtect = iIsProtect;
    }

    @JSONField(name = "intention")
    public String getsIntentions() {
        return sIntentions;
    }

    @JSONField(name = "intention")
    public void setsIntentions(String sIntentions) {
        this.sIntentions = sIntentions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write sequence is the Parcel format, and the Parcel constructor must read in exactly
     * the same sequence. If a field is added here but at a different position there, every later
     * value shifts into the wrong field. writeString accepts null, and readString returns it as
     * null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iCtrID);
        out.writeString(sCtrName);
        out.writeString(sMobile);
        out.writeInt(iUpdateTime);
        out.writeString(sUpdateTime);
        out.writeString(sCity);
        out.writeString(sCountry);
        out.writeInt(iCountryID);
        out.writeInt(iCityID);
        out.writeString(sLoupanName);
        out.writeInt(iLoupanID);
        out.writeString(sStatusDesc);
        out.writeString(sCtrOriginMobile);
        out.writeInt(iIsProtect);
        out.writeString(sIntentions);
    }

    /**
     * The public no-argument constructor lets the JSON parser create the bean before it applies
     * the setters.
     */
    public OverseaCustomerBean() {
    }

    /**
     * Only CREATOR calls this constructor; it reads ints and strings in the same sequence that
     * writeToParcel used.
     */
    OverseaCustomerBean(Parcel in) {
        iCtrID = in.readInt();
        sCtrName = in.readString();
        sMobile = in.readString();
        iUpdateTime = in.readInt();
        sUpdateTime = in.readString();
        sCity = in.readString();
        sCountry = in.readString();
        iCountryID = in.readInt();
        iCityID = in.readInt();
        sLoupanName = in.readString();
        iLoupanID = in.readInt();
        sStatusDesc = in.readString();
        sCtrOriginMobile = in.readString();
        iIsProtect = in.readInt();
        sIntentions = in.readString();
    }

    /**
     * Android finds this through the public static final field named CREATOR when it unparcels the
     * bean, so the name and modifiers must stay as they are.
     */
    public static final Creator<OverseaCustomerBean> CREATOR = new Creator<OverseaCustomerBean>() {
        @Override
        public OverseaCustomerBean createFromParcel(Parcel source) {
            return new OverseaCustomerBean(source);
        }

        @Override
        public OverseaCustomerBean[] newArray(int size) {
            return new OverseaCustomerBean[size];
        }
    };
}
