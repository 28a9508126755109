/*
 * Represents one entry in a user's list of mortgage applications, with bank, status, rating and
 * creation-time fields plus a nested MortgageBean evaluation, and carries it as a Parcelable.
 * writeToParcel and the Parcel constructor follow declaration order, with the evaluation written
 * as a nested Parcelable just before sName. UserLoanEntity holds a list of these.
 */
package com.fenralia.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的按揭申请单
 */
public class UserLoanBean implements Parcelable {

    private String sDetailUrl;
    private String icon;
    private int iAutoID;
    private String sBankName;
    /**
     * Kept as a String, so no time parsing or time-zone handling happens in this class.
     */
    private String iCreateTime;
    private String sStatus;
    private int iStar;
    /**
     * May be null; writeParcelable records a null marker and readParcelable then returns null, so
     * a null evaluation survives the round trip.
     */
    private MortgageBean evaluation;
    private String sName;

    public UserLoanBean() {
    }

    protected UserLoanBean(Parcel in) {
        this.sDetailUrl = in.readString();
        this.icon = in.readString();
        this.iAutoID = in.readInt();
        this.sBankName = in.readString();
        this.iCreateTime = in.readString();
        this.sStatus = in.readString();
        this.iStar = in.readInt();
        // Uses the MortgageBean class loader so that the class name written by writeParcelable can
        // be resolved to its CREATOR; this read must stay between iStar and sName to match the
        // write order.
        this.evaluation = in.readParcelable(MortgageBean.class.getClassLoader());
        this.sName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sDetailUrl);
        dest.writeString(this.icon);
        dest.writeInt(this.iAutoID);
        dest.writeString(this.sBankName);
        dest.writeString(this.iCreateTime);
        dest.writeString(this.sStatus);
        dest.writeInt(this.iStar);
        // Passes 0 instead of the caller's flags; MortgageBean.writeToParcel does not read flags
        // in any case.
        dest.writeParcelable(this.evaluation, 0);
        dest.writeString(this.sName);
    }

    public static final Creator<UserLoanBean> CREATOR = new Creator<UserLoanBean>() {
        @Override
        public UserLoanBean createFromParcel(Parcel in) {
            return new UserLoanBean(in);
        }

        @Override
        public UserLoanBean[] newArray(int size) {
            return new UserLoanBean[size];
        }
    };

    public MortgageBean getEvaluation() {
        return evaluation;
    }

    public String getIcon() {
        return icon;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public String getiCreateTime() {
        return iCreateTime;
    }

    public int getiStar() {
        return iStar;
    }

    public String getsBankName() {
        return sBankName;
    }

    public String getsDetailUrl() {
        return sDetailUrl;
    }

    public String getsName() {
        return sName;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setEvaluation(MortgageBean evaluation) {
        this.evaluation = evaluation;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public void setiCreateTime(String iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public void setiStar(int iStar) {
        this.iStar = iStar;
    }

    public void setsBankName(String sBankName) {
        this.sBankName = sBankName;
    }

    public void setsDetailUrl(String sDetailUrl) {
        this.sDetailUrl = sDetailUrl;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }
}
