/*
 * Holds one customer record from the customer API and carries it between Android components.
 * fastjson fills the object through the annotated setters, mapping keys such as ctr_id and
 * update_time onto the fields. writeToParcel and the private Parcel constructor flatten and
 * rebuild the same thirteen fields. The parcel order, not the declaration order, is the contract
 * between that writer and reader, so the two methods must always change together.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerBean extends BaseModel implements Parcelable {
    protected String sCity;
    protected String sCountry;
    protected int iCountryID;
    protected int iCityID;

    protected int iCtrID; // 客户ID
    protected String sCtrName; // 姓名
    protected String sMobile; // 电话
    /**
     * Unlike the protected fields around it, this one is private, so subclasses reach it only
     * through getiUpdateTime and setiUpdateTime.
     */
    private int iUpdateTime; // 更新时间
    /**
     * The server sends this text form under update_time_desc, next to the integer iUpdateTime.
     * Each has its own setter, and nothing here keeps the two in step.
     */
    protected String sUpdateTime; // 更新时间描述

    protected String sLoupanName; // 楼盘名称
    protected int iLoupanID; // 楼盘ID

    protected String sStatusDesc; // 状态描述

    protected String sCtrOriginMobile;   // 客户原始号码

    /**
     * The no-argument constructor lets fastjson create the bean before it calls the annotated
     * setters.
     */
    public CustomerBean() {
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public String getsCountry() {
        return sCountry;
    }

    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public int getiCountryID() {
        return iCountryID;
    }

    public void setiCountryID(int iCountryID) {
        this.iCountryID = iCountryID;
    }

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: iCtrID, sCtrName, sMobile, iUpdateTime
     * and sUpdateTime, then the city and country fields, then the project and status fields.
     * Swapping two reads of the same type silently puts values in the wrong fields. Swapping an
     * int read with a string read misaligns every field after it.
     */
    private CustomerBean(Parcel in) {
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
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a CustomerBean from a Parcel.
     * It is the only way in to the private constructor. newArray returns an array of the requested
     * size with every slot null.
     */
    public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
        @Override
        public CustomerBean createFromParcel(Parcel in) {
            return new CustomerBean(in);
        }

        @Override
        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };

    /**
     * The getter and setter carry the same key, so ctr_id is used both when parsing JSON and when
     * writing it.
     */
    @JSONField(name = "ctr_id")
    public int getiCtrID() {
        return iCtrID;
    }

    @JSONField(name = "ctr_id")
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

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsStatusDesc() {
        return sStatusDesc;
    }

    public void setsStatusDesc(String sStatusDesc) {
        this.sStatusDesc = sStatusDesc;
    }

    /**
     * Parsing matches this key to the server's field name exactly as written. If the key does not
     * match, sCtrOriginMobile stays null.
     */
    @JSONField(name = "ctr_orign_mobile")
    public String getsCtrOriginMobile() {
        return sCtrOriginMobile;
    }

    @JSONField(name = "ctr_orign_mobile")
    public void setsCtrOriginMobile(String sCtrOriginMobile) {
        this.sCtrOriginMobile = sCtrOriginMobile;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCtrID);
        dest.writeString(sCtrName);
        dest.writeString(sMobile);
        dest.writeInt(iUpdateTime);
        dest.writeString(sUpdateTime);
        dest.writeString(sCity);
        dest.writeString(sCountry);
        dest.writeInt(iCountryID);
        dest.writeInt(iCityID);

        dest.writeString(sLoupanName);
        dest.writeInt(iLoupanID);
        dest.writeString(sStatusDesc);
        dest.writeString(sCtrOriginMobile);
    }
}
