/*
 * Holds the loan-plan form, a completion date as a long plus six string fields, and moves it
 * through Android Parcels. writeToParcel and the protected Parcel constructor, reached from
 * CREATOR, handle the fields in the same fixed order: the long first, then loan_type through
 * provident_limit as declared.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @dest 制定放款计划
 */

public class ComplateNodeMakeLoanPlanFormBean extends BaseModel implements Parcelable {

    /**
     * complete_date is a primitive, so an unset form parcels it as 0 rather than null.
     */
    private long complete_date;
    /**
     * All other values are free-form strings; this class neither parses nor validates amounts,
     * years or type codes.
     */
    private String loan_type;
    private String business_loans;
    private String loan_bank;
    private String loan_years;
    private String provident_amount;
    private String provident_limit;

    public long getComplete_date() {
        return complete_date;
    }

    public void setComplete_date(long complete_date) {
        this.complete_date = complete_date;
    }

    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(String loan_type) {
        this.loan_type = loan_type;
    }

    public String getBusiness_loans() {
        return business_loans;
    }

    public void setBusiness_loans(String business_loans) {
        this.business_loans = business_loans;
    }

    public String getLoan_bank() {
        return loan_bank;
    }

    public void setLoan_bank(String loan_bank) {
        this.loan_bank = loan_bank;
    }

    public String getLoan_years() {
        return loan_years;
    }

    public void setLoan_years(String loan_years) {
        this.loan_years = loan_years;
    }

    public String getProvident_amount() {
        return provident_amount;
    }

    public void setProvident_amount(String provident_amount) {
        this.provident_amount = provident_amount;
    }

    public String getProvident_limit() {
        return provident_limit;
    }

    public void setProvident_limit(String provident_limit) {
        this.provident_limit = provident_limit;
    }

    public ComplateNodeMakeLoanPlanFormBean() {

    }

    protected ComplateNodeMakeLoanPlanFormBean(Parcel in) {
        // Each read matches the write at the same position. A new field must be added at the same
        // place on both sides, or all following fields are shifted.
        complete_date = in.readLong();
        loan_type = in.readString();
        business_loans = in.readString();
        loan_bank = in.readString();
        loan_years = in.readString();
        provident_amount = in.readString();
        provident_limit = in.readString();
    }

    public static final Creator<ComplateNodeMakeLoanPlanFormBean> CREATOR = new Creator<ComplateNodeMakeLoanPlanFormBean>() {
        @Override
        public ComplateNodeMakeLoanPlanFormBean createFromParcel(Parcel in) {
            return new ComplateNodeMakeLoanPlanFormBean(in);
        }

        @Override
        public ComplateNodeMakeLoanPlanFormBean[] newArray(int size) {
            return new ComplateNodeMakeLoanPlanFormBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ignore flags, and describeContents returns 0, since only a long and strings are
        // flattened.
        dest.writeLong(complete_date);
        dest.writeString(loan_type);
        dest.writeString(business_loans);
        dest.writeString(loan_bank);
        dest.writeString(loan_years);
        dest.writeString(provident_amount);
        dest.writeString(provident_limit);
    }
}
