/*
 * Carries a new-house customer's id, name and mobile, filled from JSON through the @JSONField key
 * names and passed between Android components as a Parcelable. The Parcel layout is the int id,
 * then the name, then the mobile, and both writeToParcel and the Parcel constructor that CREATOR
 * calls use it.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 这是新房客户的实体类
 */
public class NewHouseCustomerBean implements Parcelable{
    /**
     * The JSON keys iCustID, sCustMobile and sCustName differ from the field names; these
     * annotations are what link each key to its field.
     */
    @JSONField(name = "iCustID")
    private int iCustomerID;
    @JSONField(name = "sCustMobile")
    private String sCustomerMobile;
    @JSONField(name = "sCustName")
    private String sCustomerName;
    
    public NewHouseCustomerBean() {
    }

    /**
     * Reads the name before the mobile, the reverse of declaration order, to match writeToParcel;
     * swapping either side alone would exchange the two strings.
     */
    protected NewHouseCustomerBean(Parcel in) {
        iCustomerID = in.readInt();
        sCustomerName = in.readString();
        sCustomerMobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewHouseCustomerBean> CREATOR = new Creator<NewHouseCustomerBean>() {
        @Override
        public NewHouseCustomerBean createFromParcel(Parcel in) {
            return new NewHouseCustomerBean(in);
        }

        @Override
        public NewHouseCustomerBean[] newArray(int size) {
            return new NewHouseCustomerBean[size];
        }
    };

    public int getiCustomerID() {
        return iCustomerID;
    }

    public String getsCustomerMobile() {
        return sCustomerMobile;
    }

    public String getsCustomerName() {
        return sCustomerName;
    }

    public void setiCustomerID(int iCustomerID) {
        this.iCustomerID = iCustomerID;
    }

    public void setsCustomerMobile(String sCustomerMobile) {
        this.sCustomerMobile = sCustomerMobile;
    }

    public void setsCustomerName(String sCustomerName) {
        this.sCustomerName = sCustomerName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCustomerID);
        dest.writeString(sCustomerName);
        dest.writeString(sCustomerMobile);
    }

}
