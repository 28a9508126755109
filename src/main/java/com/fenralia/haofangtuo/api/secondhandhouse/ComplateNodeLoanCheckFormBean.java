/*
 * Holds the loan-confirmation form values, one long completion date and nine strings, and
 * round-trips them through an Android Parcel. writeToParcel writes the date first and then the
 * strings in declaration order, and the protected Parcel constructor, called from CREATOR, reads
 * them back in exactly that order. Parcels carry no field names, so the two sequences must stay
 * aligned: inserting, removing or reordering a field on one side without the other shifts every
 * later value into the wrong field.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @dest 确认放款
 */

public class ComplateNodeLoanCheckFormBean extends BaseModel implements Parcelable {

    /**
     * complete_date : 0 完成日期
     * commercial_loan : 商贷金额
     * commercial_bank : 商贷银行
     * provident_condition : 公积金贷款额度
     * loan_years : 贷款年限
     * commercial_lending_rate : 商贷年利率
     * principal_lender : 贷款拟本人
     * provident_fund : 公积金贷款金额
     * provident_limit : 公积金贷款额度
     * interest_rate : 利率
     */

    private long complete_date;
    /**
     * Amounts, rates and years are held as strings, so no numeric parsing or range check happens
     * here; a null stays null through parceling.
     */
    private String commercial_loan;
    private String commercial_bank;
    private String provident_condition;
    private String loan_years;
    private String commercial_lending_rate;
    private String principal_lender;
    private String provident_fund;
    private String provident_limit;
    private String interest_rate;

    public long getComplete_date() {
        return complete_date;
    }

    /**
     * Any long is accepted; this class does not fix the unit of the date.
     */
    public void setComplete_date(long complete_date) {
        this.complete_date = complete_date;
    }

    public String getCommercial_loan() {
        return commercial_loan;
    }

    public void setCommercial_loan(String commercial_loan) {
        this.commercial_loan = commercial_loan;
    }

    public String getCommercial_bank() {
        return commercial_bank;
    }

    public void setCommercial_bank(String commercial_bank) {
        this.commercial_bank = commercial_bank;
    }

    public String getProvident_condition() {
        return provident_condition;
    }

    public void setProvident_condition(String provident_condition) {
        this.provident_condition = provident_condition;
    }

    public String getLoan_years() {
        return loan_years;
    }

    public void setLoan_years(String loan_years) {
        this.loan_years = loan_years;
    }

    public String getCommercial_lending_rate() {
        return commercial_lending_rate;
    }

    public void setCommercial_lending_rate(String commercial_lending_rate) {
        this.commercial_lending_rate = commercial_lending_rate;
    }

    public String getPrincipal_lender() {
        return principal_lender;
    }

    public void setPrincipal_lender(String principal_lender) {
        this.principal_lender = principal_lender;
    }

    public String getProvident_fund() {
        return provident_fund;
    }

    public void setProvident_fund(String provident_fund) {
        this.provident_fund = provident_fund;
    }

    public String getProvident_limit() {
        return provident_limit;
    }

    public void setProvident_limit(String provident_limit) {
        this.provident_limit = provident_limit;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    /**
     * The no-argument constructor leaves complete_date at 0 and every string null until setters
     * fill them.
     */
    public ComplateNodeLoanCheckFormBean() {

    }

    protected ComplateNodeLoanCheckFormBean(Parcel in) {
        // Read order mirrors writeToParcel: the long comes first, then the nine strings. For
        // example, provident_fund is the eighth string written, so it must be the eighth
        // readString call here too.
        complete_date = in.readLong();
        commercial_loan = in.readString();
        commercial_bank = in.readString();
        provident_condition = in.readString();
        loan_years = in.readString();
        commercial_lending_rate = in.readString();
        principal_lender = in.readString();
        provident_fund = in.readString();
        provident_limit = in.readString();
        interest_rate = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel, and newArray lets it allocate typed arrays of
     * this class.
     */
    public static final Creator<ComplateNodeLoanCheckFormBean> CREATOR = new Creator<ComplateNodeLoanCheckFormBean>() {
        @Override
        public ComplateNodeLoanCheckFormBean createFromParcel(Parcel in) {
            return new ComplateNodeLoanCheckFormBean(in);
        }

        @Override
        public ComplateNodeLoanCheckFormBean[] newArray(int size) {
            return new ComplateNodeLoanCheckFormBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks that none of the flattened fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted; every field is written unconditionally.
        dest.writeLong(complete_date);
        dest.writeString(commercial_loan);
        dest.writeString(commercial_bank);
        dest.writeString(provident_condition);
        dest.writeString(loan_years);
        dest.writeString(commercial_lending_rate);
        dest.writeString(principal_lender);
        dest.writeString(provident_fund);
        dest.writeString(provident_limit);
        dest.writeString(interest_rate);
    }
}
