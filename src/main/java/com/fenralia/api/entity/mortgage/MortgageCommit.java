/*
 * Gathers a mortgage application submission, pairing two ids from the evaluation step with
 * applicant contact, verification and income details, and carries it as a Parcelable. The Parcel
 * constructor and writeToParcel interleave int and string calls in declaration order, so each
 * field's Java type decides whether it is moved with readInt and writeInt or with readString and
 * writeString.
 */
package com.fenralia.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报名按揭 Bean
 */
public class MortgageCommit implements Parcelable {

    /**
     * Both ids stay 0 until set, and nothing in this class checks that they were filled in before
     * the object is sent on.
     */
    private int iBankBranchID;//评测表单返回
    private int iEvaluationID;//评测表单返回
    private String sName;//客户姓名
    private String sMobile;//手机号
    private String vcode;//验证码
    /**
     * The only int among the applicant fields; every other applicant value, including the
     * i-prefixed ones below, is a String.
     */
    private int iIncomeType;//收入类型
    private String sCompany;//工作单位
    /**
     * The income and repayment amounts are Strings, so no numeric validation or rounding happens
     * here; changing one to int means switching both parcel methods to readInt and writeInt at the
     * same position.
     */
    private String iIncomeRate;//税后月收入
    private String iFamilyIncome;//家庭收入
    private String iMonthRepayment;//每月已还月供
    private String sAgentMobile;//推荐人手机号
    private String sReferMobile;//推荐来源

    public MortgageCommit() {
    }

    /**
     * Reads back in write order: two ints, three strings, one int, then six strings; a null string
     * is read back as null.
     */
    protected MortgageCommit(Parcel in) {
        this.iBankBranchID = in.readInt();
        this.iEvaluationID = in.readInt();
        this.sName = in.readString();
        this.sMobile = in.readString();
        this.vcode = in.readString();
        this.iIncomeType = in.readInt();
        this.sCompany = in.readString();
        this.iIncomeRate = in.readString();
        this.iFamilyIncome = in.readString();
        this.iMonthRepayment = in.readString();
        this.sAgentMobile = in.readString();
        this.sReferMobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused because no field is a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iBankBranchID);
        dest.writeInt(this.iEvaluationID);
        dest.writeString(this.sName);
        dest.writeString(this.sMobile);
        dest.writeString(this.vcode);
        dest.writeInt(this.iIncomeType);
        dest.writeString(this.sCompany);
        dest.writeString(this.iIncomeRate);
        dest.writeString(this.iFamilyIncome);
        dest.writeString(this.iMonthRepayment);
        dest.writeString(this.sAgentMobile);
        dest.writeString(this.sReferMobile);
    }

    public static final Creator<MortgageCommit> CREATOR = new Creator<MortgageCommit>() {
        @Override
        public MortgageCommit createFromParcel(Parcel in) {
            return new MortgageCommit(in);
        }

        @Override
        public MortgageCommit[] newArray(int size) {
            return new MortgageCommit[size];
        }
    };

    /**
     * Each accessor reads or assigns one field with no validation, so the mobile numbers and the
     * verification code are kept exactly as given.
     */
    public String getVcode() {
        return vcode;
    }

    public int getiBankBranchID() {
        return iBankBranchID;
    }

    public int getiEvaluationID() {
        return iEvaluationID;
    }

    public String getiFamilyIncome() {
        return iFamilyIncome;
    }

    public String getiIncomeRate() {
        return iIncomeRate;
    }

    public int getiIncomeType() {
        return iIncomeType;
    }

    public String getiMonthRepayment() {
        return iMonthRepayment;
    }

    public String getsAgentMobile() {
        return sAgentMobile;
    }

    public String getsCompany() {
        return sCompany;
    }

    public String getsMobile() {
        return sMobile;
    }

    public String getsName() {
        return sName;
    }

    public String getsReferMobile() {
        return sReferMobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setiBankBranchID(int iBankBranchID) {
        this.iBankBranchID = iBankBranchID;
    }

    public void setiEvaluationID(int iEvaluationID) {
        this.iEvaluationID = iEvaluationID;
    }

    public void setiFamilyIncome(String iFamilyIncome) {
        this.iFamilyIncome = iFamilyIncome;
    }

    public void setiIncomeRate(String iIncomeRate) {
        this.iIncomeRate = iIncomeRate;
    }

    public void setiIncomeType(int iIncomeType) {
        this.iIncomeType = iIncomeType;
    }

    public void setiMonthRepayment(String iMonthRepayment) {
        this.iMonthRepayment = iMonthRepayment;
    }

    public void setsAgentMobile(String sAgentMobile) {
        this.sAgentMobile = sAgentMobile;
    }

    public void setsCompany(String sCompany) {
        this.sCompany = sCompany;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsReferMobile(String sReferMobile) {
        this.sReferMobile = sReferMobile;
    }
}
