/*
 * Holds a customer's full detail: id, name, mobile, reservation status, country, city and area,
 * budget, layout, property type and purpose as id/name pairs, the original mobile, an update
 * timestamp with its text, a protect flag, intention text, an IntentionLp list and requirement
 * text. Unlike the other beans, the JSON key names sit on the getters and setters rather than on
 * the fields, so fastjson binds the keys through the accessors. Members without an annotation are
 * matched by fastjson's default naming. The Parcelable side covers 24 values through a private
 * constructor and writeToParcel in matching order. isCanReserve turns the reservation code into a
 * boolean.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CustomerDetailBean extends BaseModel implements Parcelable {

    private int iCtrID; // 客户id
    private String sCtrName; // 客户姓名
    private String sMobile;// 客户手机号码
    /**
     * A code rather than a boolean; isCanReserve treats only 0 as reservable.
     */
    private int iCtrReserveStatus; // 客户预约状态，
    private int iCountryID; // 国家 id
    private String sCountryName;// 国家名字

    private int iCityID;// 城市 id
    private String sCityName;// 城市名字
    private int iAreaID; // 区域 id
    private String sAreaName; // 区域名字

    private int iPriceID; // 预算范围id
    private String sPriceName; // 预算范围名字
    private int iHouseTypeID; // 户型 id
    private String sHouseTypeName; // 户型名字

    private int iPropertyTypeID; // 房产类型 id
    private String sPropertyTypeName;// 房产类型
    private int iPurposeID; // 购房目的 id
    private String sPurposeName;// 购房目的
    private String sCtrOrignMobile;// 原始手机号
    /**
     * A long despite the i prefix, so it is parcelled with writeLong and readLong.
     */
    private long iUpdateTime;// 客户更新时间戳
    private String sUpdateTime;// 客户更新时间描述
    private int iIsProtect;// 客户保护期
    /**
     * This string comes from the intentions_desc key and is separate from the IntentionLp list
     * below.
     */
    private String sIntentions; // 意向楼盘列表
    private ArrayList<IntentionLp> intentions; // 意向楼盘列表
    private String sCustomerInfo;// 客户需求

    public CustomerDetailBean() {
    }

    /**
     * Only CREATOR can call this private constructor. It reads 24 values in the exact order
     * writeToParcel writes them.
     */
    private CustomerDetailBean(Parcel in) {
        iCtrID = in.readInt();
        sCtrName = in.readString();
        sMobile = in.readString();
        iCtrReserveStatus = in.readInt();
        iCountryID = in.readInt();
        sCountryName = in.readString();
        iCityID = in.readInt();
        sCityName = in.readString();
        iAreaID = in.readInt();
        sAreaName = in.readString();
        iPriceID = in.readInt();
        sPriceName = in.readString();
        iHouseTypeID = in.readInt();
        sHouseTypeName = in.readString();
        iPropertyTypeID = in.readInt();
        sPropertyTypeName = in.readString();
        iPurposeID = in.readInt();
        sPurposeName = in.readString();
        sCtrOrignMobile = in.readString();
        // This must stay readLong to match the writeLong in writeToParcel; reading it as an int
        // would shift every later value.
        iUpdateTime = in.readLong();
        sUpdateTime = in.readString();
        iIsProtect = in.readInt();
        sIntentions = in.readString();
        sCustomerInfo = in.readString();
    }

    public int getiAreaID() {
        return iAreaID;
    }

    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    public int getiHouseTypeID() {
        return iHouseTypeID;
    }

    public void setiHouseTypeID(int iHouseTypeID) {
        this.iHouseTypeID = iHouseTypeID;
    }

    public int getiPriceID() {
        return iPriceID;
    }

    public void setiPriceID(int iPriceID) {
        this.iPriceID = iPriceID;
    }

    public String getsAreaName() {
        return sAreaName;
    }

    public void setsAreaName(String sAreaName) {
        this.sAreaName = sAreaName;
    }

    public String getsHouseTypeName() {
        return sHouseTypeName;
    }

    public void setsHouseTypeName(String sHouseTypeName) {
        this.sHouseTypeName = sHouseTypeName;
    }

    public String getsPriceName() {
        return sPriceName;
    }

    public void setsPriceName(String sPriceName) {
        this.sPriceName = sPriceName;
    }

    public int getiCountryID() {
        return iCountryID;
    }

    public void setiCountryID(int iCountryID) {
        this.iCountryID = iCountryID;
    }

    public String getsCountryName() {
        return sCountryName;
    }

    public void setsCountryName(String sCountryName) {
        this.sCountryName = sCountryName;
    }

    /**
     * The same key is set on both the getter and the setter, because fastjson writes output
     * through getters and fills objects through setters. Changing only one of them would make the
     * output and input keys differ.
     */
    @JSONField(name = "city_id")
    public int getiCityID() {
        return iCityID;
    }

    @JSONField(name = "city_id")
    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    @JSONField(name = "city_name")
    public String getsCityName() {
        return sCityName;
    }

    @JSONField(name = "city_name")
    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCtrID);
        dest.writeString(sCtrName);
        dest.writeString(sMobile);
        dest.writeInt(iCtrReserveStatus);
        dest.writeInt(iCountryID);
        dest.writeString(sCountryName);
        dest.writeInt(iCityID);
        dest.writeString(sCityName);
        dest.writeInt(iAreaID);
        dest.writeString(sAreaName);
        dest.writeInt(iPriceID);
        dest.writeString(sPriceName);
        dest.writeInt(iHouseTypeID);
        dest.writeString(sHouseTypeName);
        dest.writeInt(iPropertyTypeID);
        dest.writeString(sPropertyTypeName);
        dest.writeInt(iPurposeID);
        dest.writeString(sPurposeName);
        dest.writeString(sCtrOrignMobile);
        // The timestamp is written as a full 64-bit value; see readLong in the constructor.
        dest.writeLong(iUpdateTime);
        dest.writeString(sUpdateTime);
        dest.writeInt(iIsProtect);
        dest.writeString(sIntentions);
        dest.writeString(sCustomerInfo);
    }

    /**
     * Android looks up this public static CREATOR by name; its position after writeToParcel has no
     * effect.
     */
    public static final Creator<CustomerDetailBean> CREATOR = new Creator<CustomerDetailBean>() {
        @Override
        public CustomerDetailBean createFromParcel(Parcel in) {
            return new CustomerDetailBean(in);
        }

        @Override
        public CustomerDetailBean[] newArray(int size) {
            return new CustomerDetailBean[size];
        }
    };

    /**
     * The customer id is bound to the key cus_id on both accessors.
     */
    @JSONField(name = "cus_id")
    public int getiCtrID() {
        return iCtrID;
    }

    @JSONField(name = "cus_id")
    public void setiCtrID(int iCtrID) {
        this.iCtrID = iCtrID;
    }

    @JSONField(name = "ctr_name")
    public String getsCtrName() {
        return sCtrName;
    }

    @JSONField(name = "ctr_name")
    public void setsCtrName(String sCtrName) {
        this.sCtrName = sCtrName;
    }

    @JSONField(name = "mobile")
    public String getsMobile() {
        return sMobile;
    }

    @JSONField(name = "mobile")
    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    /**
     * Carries no JSONField name, so fastjson binds the list by default naming.
     */
    public ArrayList<IntentionLp> getIntentions() {
        return intentions;
    }

    public void setIntentions(ArrayList<IntentionLp> intentions) {
        this.intentions = intentions;
    }

    @JSONField(name = "ctr_reserve_status")
    public int getiCtrReserveStatus() {
        return iCtrReserveStatus;
    }

    @JSONField(name = "ctr_reserve_status")
    public void setiCtrReserveStatus(int iCtrReserveStatus) {
        this.iCtrReserveStatus = iCtrReserveStatus;
    }

    /**
     * For example, a status of 0 gives true, while 1 or -1 gives false. The ternary only repeats
     * the result of the comparison.
     */
    public boolean isCanReserve() {
//        0就是可以预约带看，其余都是当前客户不能预约
        return iCtrReserveStatus == 0 ? true : false;
    }

    public int getiPropertyTypeID() {
        return iPropertyTypeID;
    }

    public void setiPropertyTypeID(int iPropertyTypeID) {
        this.iPropertyTypeID = iPropertyTypeID;
    }

    public String getsPropertyTypeName() {
        return sPropertyTypeName;
    }

    public void setsPropertyTypeName(String sPropertyTypeName) {
        this.sPropertyTypeName = sPropertyTypeName;
    }

    public int getiPurposeID() {
        return iPurposeID;
    }

    public void setiPurposeID(int iPurposeID) {
        this.iPurposeID = iPurposeID;
    }

    public String getsPurposeName() {
        return sPurposeName;
    }

    public void setsPurposeName(String sPurposeName) {
        this.sPurposeName = sPurposeName;
    }

    /**
     * The original mobile number is bound to the key ctr_orign_mobile, spelled exactly as the
     * payload spells it.
     */
    @JSONField(name = "ctr_orign_mobile")
    public String getsCtrOrignMobile() {
        return sCtrOrignMobile;
    }

    @JSONField(name = "ctr_orign_mobile")
    public void setsCtrOrignMobile(String sCtrOrignMobile) {
        this.sCtrOrignMobile = sCtrOrignMobile;
    }

    /**
     * The update_time value is bound as a long.
     */
    @JSONField(name = "update_time")
    public long getiUpdateTime() {
        return iUpdateTime;
    }

    @JSONField(name = "update_time")
    public void setiUpdateTime(long iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    /**
     * The descriptive text arrives under its own key, update_time_desc, and is not derived from
     * the timestamp here.
     */
    @JSONField(name = "update_time_desc")
    public String getsUpdateTime() {
        return sUpdateTime;
    }

    @JSONField(name = "update_time_desc")
    public void setsUpdateTime(String sUpdateTime) {
        this.sUpdateTime = sUpdateTime;
    }

    /**
     * The protect flag is an int code from is_protect; if the key is absent it stays 0.
     */
    @JSONField(name = "is_protect")
    public int getiIsProtect() {
        return iIsProtect;
    }

    @JSONField(name = "is_protect")
    public void setiIsProtect(int iIsProtect) {
        this.iIsProtect = iIsProtect;
    }

    /**
     * The key intentions_desc fills only the string; the IntentionLp list is bound separately.
     */
    @JSONField(name = "intentions_desc")
    public String getsIntentions() {
        return sIntentions;
    }

    @JSONField(name = "intentions_desc")
    public void setsIntentions(String sIntentions) {
        this.sIntentions = sIntentions;
    }

    /**
     * The key customer_info fills sCustomerInfo, which is the last value written to the parcel.
     */
    @JSONField(name = "customer_info")
    public String getsCustomerInfo() {
        return sCustomerInfo;
    }

    @JSONField(name = "customer_info")
    public void setsCustomerInfo(String sCustomerInfo) {
        this.sCustomerInfo = sCustomerInfo;
    }
}
