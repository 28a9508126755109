/*
 * Carries a customer's name, mobile number, reservation status and list of intentions. These
 * values are read from JSON keys such as "sCustName" and "iCtrReserveStatus", which differ from
 * the field names. For parcelling, the values are written as string, string, int and typed list,
 * and the Parcel constructor reads them back in that order.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class NewHouseCustomerDetailBean extends BaseModel implements Parcelable {

    @JSONField(name = "sCustName")
    private String sCustomerName;
    @JSONField(name = "sCustMobile")
    private String sCustomerMobile;
    /**
     * The field starts at 0 and stays 0 when the key is missing from the JSON. A parsed value of 0
     * therefore cannot be told apart from an absent one.
     */
    @JSONField(name = "iCtrReserveStatus")
    private int iCustomerReserveStatus;
    /**
     * The field is declared as a List, and a setter may store any List implementation. After a
     * parcel round trip it is always an ArrayList built through NewHouseCustomerIntention.CREATOR,
     * or null if null was written.
     */
    @JSONField(name = "intentions")
    private List<NewHouseCustomerIntention> aIntentions;

    public NewHouseCustomerDetailBean() {
    }

    /**
     * The reads follow the write order exactly. The two strings come first, and their order is not
     * checked, so swapping them would silently exchange name and mobile.
     */
    protected NewHouseCustomerDetailBean(Parcel in) {
        sCustomerName = in.readString();
        sCustomerMobile = in.readString();
        iCustomerReserveStatus = in.readInt();
        aIntentions = in.createTypedArrayList(NewHouseCustomerIntention.CREATOR);
    }

    public static final Creator<NewHouseCustomerDetailBean> CREATOR = new Creator<NewHouseCustomerDetailBean>() {
        @Override
        public NewHouseCustomerDetailBean createFromParcel(Parcel in) {
            return new NewHouseCustomerDetailBean(in);
        }

        @Override
        public NewHouseCustomerDetailBean[] newArray(int size) {
            return new NewHouseCustomerDetailBean[size];
        }
    };

    public String getsCustomerName() {
        return sCustomerName;
    }

    public void setsCustomerName(String sCustomerName) {
        this.sCustomerName = sCustomerName;
    }

    public String getsCustomerMobile() {
        return sCustomerMobile;
    }

    public void setsCustomerMobile(String sCustomerMobile) {
        this.sCustomerMobile = sCustomerMobile;
    }

    public int getiCustomerReserveStatus() {
        return iCustomerReserveStatus;
    }

    public void setiCustomerReserveStatus(int iCustomerReserveStatus) {
        this.iCustomerReserveStatus = iCustomerReserveStatus;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<NewHouseCustomerIntention> getaIntentions() {
        return aIntentions;
    }

    public void setaIntentions(List<NewHouseCustomerIntention> aIntentions) {
        this.aIntentions = aIntentions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes the length, or -1 for a null list, and then each intention's own
     * writeToParcel output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCustomerName);
        dest.writeString(sCustomerMobile);
        dest.writeInt(iCustomerReserveStatus);
        dest.writeTypedList(aIntentions);
    }
}
