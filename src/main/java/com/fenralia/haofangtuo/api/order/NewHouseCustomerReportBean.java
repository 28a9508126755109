/*
 * Carries one customer report for a new-house project: item number, customer name and mobile,
 * filer name and phone, customer source, apply ID, viewing time and city id. Callers build it
 * either empty and then use setters, or through the six-argument constructor. Unlike the other
 * order models here, it has no JSONField annotations. It can be passed between Android components
 * as a Parcelable, and its parcel order differs from the order in which the fields are declared.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseCustomerReportBean extends BaseModel implements Parcelable{

    //楼盘iItemNO
    private String iItemNO;
    // 客户姓名
    private String sCustName;
    //客户手机号
    private String sCustMobile;
    //备案人姓名
    private String sFilingName;
    //备案人手机号
    private String sFilingTel;
    //客户来源
    private int iCustSource;
    //客户ID
    private int iApplyID;
    //看房时间
    private String sSeeHouseTime;
    /**
     * Set only through setCityId or from a parcel; neither constructor that takes arguments
     * touches it.
     */
    private String cityId;

    /**
     * Empty constructor, leaving every string null and both ints 0 until setters run.
     */
    public NewHouseCustomerReportBean() {
    }

    /**
     * Fills six of the nine fields. iApplyID stays 0, and sSeeHouseTime and cityId stay null. The
     * parameter order (name, mobile, item number, source, filer name, filer phone) is not the
     * field order, so positional calls must follow this parameter list.
     */
    public NewHouseCustomerReportBean(String sCustName, String sCustMobile, String iItemNO, int iCustSource, String sFilingName, String sFilingTel) {
        this.sCustName = sCustName;
        this.sCustMobile = sCustMobile;
        this.iItemNO = iItemNO;
        this.iCustSource = iCustSource;
        this.sFilingName = sFilingName;
        this.sFilingTel = sFilingTel;
    }

    public String getsSeeHouseTime() {
        return sSeeHouseTime;
    }

    public void setsSeeHouseTime(String sSeeHouseTime) {
        this.sSeeHouseTime = sSeeHouseTime;
    }

    public String getsCustName() {
        return sCustName;
    }

    public void setsCustName(String sCustName) {
        this.sCustName = sCustName;
    }

    public String getsCustMobile() {
        return sCustMobile;
    }

    public void setsCustMobile(String sCustMobile) {
        this.sCustMobile = sCustMobile;
    }

    public String getiItemNO() {
        return iItemNO;
    }

    public void setiItemNO(String iItemNO) {
        this.iItemNO = iItemNO;
    }

    public int getiCustSource() {
        return iCustSource;
    }

    public void setiCustSource(int iCustSource) {
        this.iCustSource = iCustSource;
    }

    public int getiApplyID() {
        return iApplyID;
    }

    public void setiApplyID(int iApplyID) {
        this.iApplyID = iApplyID;
    }

    public String getsFilingName() {
        return sFilingName;
    }

    public void setsFilingName(String sFilingName) {
        this.sFilingName = sFilingName;
    }

    public String getsFilingTel() {
        return sFilingTel;
    }

    public void setsFilingTel(String sFilingTel) {
        this.sFilingTel = sFilingTel;
    }


    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }


    /**
     * Reads in the order writeToParcel writes, which is not the declaration order. sCustName and
     * sCustMobile come before iItemNO, and both ints sit between the customer fields and the filer
     * fields. Any reorder must be made in both methods.
     */
    protected NewHouseCustomerReportBean(Parcel in) {
        sCustName = in.readString();
        sCustMobile = in.readString();
        iItemNO = in.readString();
        iCustSource = in.readInt();
        iApplyID = in.readInt();
        sFilingName = in.readString();
        sFilingTel = in.readString();
        sSeeHouseTime = in.readString();
        cityId = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild a report from a Parcel. newArray only sizes
     * an empty array.
     */
    public static final Creator<NewHouseCustomerReportBean> CREATOR = new Creator<NewHouseCustomerReportBean>() {
        @Override
        public NewHouseCustomerReportBean createFromParcel(Parcel in) {
            return new NewHouseCustomerReportBean(in);
        }

        @Override
        public NewHouseCustomerReportBean[] newArray(int size) {
            return new NewHouseCustomerReportBean[size];
        }
    };

    /**
     * Zero, because the report holds only strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written as null and comes back null through readString. Unset fields such
     * as cityId or sSeeHouseTime therefore survive a round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCustName);
        dest.writeString(sCustMobile);
        dest.writeString(iItemNO);
        dest.writeInt(iCustSource);
        dest.writeInt(iApplyID);
        dest.writeString(sFilingName);
        dest.writeString(sFilingTel);
        dest.writeString(sSeeHouseTime);
        dest.writeString(cityId);
    }
}
