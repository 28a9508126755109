/*
 * Describes one bank offer as an id plus seven strings, covering rates, period, repayment and
 * discount, and carries it as a Parcelable; MortgageFromBean holds a list of these as a typed
 * list. The Parcel constructor and writeToParcel share one fixed order: id, ico, name,
 * mortgageRate, fundRate, period, repayment, mortgageDiscount.
 */
package com.fenralia.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class MortgageBankInfo implements Parcelable {

    private int id;
    private String ico;
    private String name;
    /**
     * Rates, period and discount are kept as text, so no numeric parsing or range check happens
     * here; callers get back exactly the string that was stored.
     */
    private String mortgageRate;
    private String fundRate;
    private String period;
    private String repayment;
    private String mortgageDiscount;

    public MortgageBankInfo() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a mismatch would shift every later
     * string into the wrong field without raising an error, and null strings come back as null.
     */
    protected MortgageBankInfo(Parcel in) {
        this.id = in.readInt();
        this.ico = in.readString();
        this.name = in.readString();
        this.mortgageRate = in.readString();
        this.fundRate = in.readString();
        this.period = in.readString();
        this.repayment = in.readString();
        this.mortgageDiscount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.ico);
        dest.writeString(this.name);
        dest.writeString(this.mortgageRate);
        dest.writeString(this.fundRate);
        dest.writeString(this.period);
        dest.writeString(this.repayment);
        dest.writeString(this.mortgageDiscount);
    }

    /**
     * Lets Parcel, and MortgageFromBean through createTypedArrayList, build instances; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<MortgageBankInfo> CREATOR = new Creator<MortgageBankInfo>() {
        @Override
        public MortgageBankInfo createFromParcel(Parcel in) {
            return new MortgageBankInfo(in);
        }

        @Override
        public MortgageBankInfo[] newArray(int size) {
            return new MortgageBankInfo[size];
        }
    };

    public String getFundRate() {
        return fundRate;
    }

    public String getIco() {
        return ico;
    }

    public int getId() {
        return id;
    }

    public String getMortgageDiscount() {
        return mortgageDiscount;
    }

    public String getMortgageRate() {
        return mortgageRate;
    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setFundRate(String fundRate) {
        this.fundRate = fundRate;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMortgageDiscount(String mortgageDiscount) {
        this.mortgageDiscount = mortgageDiscount;
    }

    public void setMortgageRate(String mortgageRate) {
        this.mortgageRate = mortgageRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }
}
