/*
 * Holds one overseas customer's detail record. fastjson fills it from JSON, with JSONField names
 * mapping snake_case keys onto fields. It then moves between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel handle the same twenty fields in the same order, so the
 * two lists must change together. A field added to only one of them shifts every later value. The
 * nested house intention list goes out and comes back through HwIntentionLp's CREATOR. Apart from
 * isCanReserve, which derives a flag from the reserve status, the methods are plain accessors.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 境外客源详情实体
 */

public class HwCustomerDetailBean implements Parcelable {
    @JSONField(name = "customer_id")
    private String customerId; //客源id
    @JSONField(name = "customer_name")
    private String customerName; //姓名
    @JSONField(name = "customer_mobile")
    private String customerMobile; //客户手机号码
    @JSONField(name = "customer_original_mobile")
    private String customerOriginalMobile; //真实的客户手机号
    @JSONField(name = "update_time")
    private long updateTime; //更新时间
    @JSONField(name = "update_time_desc")
    private String updateTimeDesc; //更新时间说明
    /**
     * Kept as a single string that nothing in this class splits, so a value such as "12,15"
     * reaches callers unchanged.
     */
    private String intentions; //意向楼盘，用逗号分隔
    @JSONField(name = "price_id")
    private int priceId; //购房预算id
    @JSONField(name = "price_name")
    private String priceName; //购房预算描述
    private int purpose;
    @JSONField(name = "purpose_name")
    private String purposeName; //购房用途描述
    @JSONField(name = "proptype_id")
    private int proptypeId; //品质类型id
    @JSONField(name = "proptype_name")
    private String proptypeName; //品质类型描述
    /**
     * isCanReserve reads this value, and only 0 counts as reservable.
     */
    @JSONField(name = "customer_reserve_status")
    private int customerReserveStatus; //是否可预约，0可以预约，1已预约
    /**
     * Parcelled with writeTypedList and rebuilt with createTypedArrayList, so a null list comes
     * back as null rather than as an empty list.
     */
    @JSONField(name = "house_intention")
    private ArrayList<HwIntentionLp> houseIntention; //意向楼盘信息
    private int precustomer; //标签
    /**
     * These four country and city fields, like intentions, purpose and precustomer, have no
     * JSONField name. Their JSON keys therefore come from fastjson's default naming rather than a
     * snake_case key.
     */
    private int iCountryID;  //国家id
    private String sCountryName; //国家名称
    private int iCityID;  //城市id
    private String sCityName; //城市名称

    /**
     * Reads values in exactly the order writeToParcel writes them: four strings, the long update
     * time, string, string, then the int and string pairs, the typed list, precustomer, and
     * finally the country and city pairs. Parcel values carry no names, so a mismatch puts one
     * field's value into another and shifts every read after it.
     */
    protected HwCustomerDetailBean(Parcel in) {
        customerId = in.readString();
        customerName = in.readString();
        customerMobile = in.readString();
        customerOriginalMobile = in.readString();
        updateTime = in.readLong();
        updateTimeDesc = in.readString();
        intentions = in.readString();
        priceId = in.readInt();
        priceName = in.readString();
        purpose = in.readInt();
        purposeName = in.readString();
        proptypeId = in.readInt();
        proptypeName = in.readString();
        customerReserveStatus = in.readInt();
        houseIntention = in.createTypedArrayList(HwIntentionLp.CREATOR);
        precustomer = in.readInt();
        iCountryID = in.readInt();
        sCountryName = in.readString();
        iCityID = in.readInt();
        sCityName = in.readString();
    }

    /**
     * Used when building the bean from JSON or by hand. Every field keeps its default (null or 0)
     * until a setter runs, so a fresh bean has customerReserveStatus 0 and isCanReserve returns
     * true.
     */
    public HwCustomerDetailBean() {

    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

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

    public String getCustomerOriginalMobile() {
        return customerOriginalMobile;
    }

    public void setCustomerOriginalMobile(String customerOriginalMobile) {
        this.customerOriginalMobile = customerOriginalMobile;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeDesc() {
        return updateTimeDesc;
    }

    public void setUpdateTimeDesc(String updateTimeDesc) {
        this.updateTimeDesc = updateTimeDesc;
    }

    public String getIntentions() {
        return intentions;
    }

    public void setIntentions(String intentions) {
        this.intentions = intentions;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getPurpose() {
        return purpose;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public String getPurposeName() {
        return purposeName;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }

    public int getProptypeId() {
        return proptypeId;
    }

    public void setProptypeId(int proptypeId) {
        this.proptypeId = proptypeId;
    }

    public String getProptypeName() {
        return proptypeName;
    }

    public void setProptypeName(String proptypeName) {
        this.proptypeName = proptypeName;
    }

    public int getCustomerReserveStatus() {
        return customerReserveStatus;
    }

    public void setCustomerReserveStatus(int customerReserveStatus) {
        this.customerReserveStatus = customerReserveStatus;
    }

    public ArrayList<HwIntentionLp> getHouseIntention() {
        return houseIntention;
    }

    public void setHouseIntention(ArrayList<HwIntentionLp> houseIntention) {
        this.houseIntention = houseIntention;
    }

    public int getPrecustomer() {
        return precustomer;
    }

    public void setPrecustomer(int precustomer) {
        this.precustomer = precustomer;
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

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public String getsCityName() {
        return sCityName;
    }

    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    /**
     * True only for status 0. Status 1, or any other value such as -1 or 2, returns false.
     */
    public boolean isCanReserve() {
        return customerReserveStatus == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(customerId);
        parcel.writeString(customerName);
        parcel.writeString(customerMobile);
        parcel.writeString(customerOriginalMobile);
        parcel.writeLong(updateTime);
        parcel.writeString(updateTimeDesc);
        parcel.writeString(intentions);
        parcel.writeInt(priceId);
        parcel.writeString(priceName);
        parcel.writeInt(purpose);
        parcel.writeString(purposeName);
        parcel.writeInt(proptypeId);
        parcel.writeString(proptypeName);
        parcel.writeInt(customerReserveStatus);
        // Writes the list length, then each element through its own writeToParcel. A null list is
        // written as a length of -1.
        parcel.writeTypedList(houseIntention);
        parcel.writeInt(precustomer);
        parcel.writeInt(iCountryID);
        parcel.writeString(sCountryName);
        parcel.writeInt(iCityID);
        parcel.writeString(sCityName);
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<HwCustomerDetailBean> CREATOR = new Creator<HwCustomerDetailBean>() {
        @Override
        public HwCustomerDetailBean createFromParcel(Parcel in) {
            return new HwCustomerDetailBean(in);
        }

        @Override
        public HwCustomerDetailBean[] newArray(int size) {
            return new HwCustomerDetailBean[size];
        }
    };
}
