/*
 * Income figures for one account on the home screen, held as ints, longs and strings and moved
 * between components as a Parcelable. writeToParcel writes the nine fields in one fixed order, and
 * the protected Parcel constructor reads them back in that order. CREATOR hands the constructor to
 * the framework. Values are stored as given; no getter or setter converts or checks them.
 */
package com.fenralia.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ 收益数据
 */
public class HFBInfoIncome implements Parcelable {
    /** 昨日收益 */
    private int iYesterdayIncome;
    /** 现金转入 */
    private int iCashIncome;
    /**
     * The third value in the parcel layout, written and read as an int between iCashIncome and
     * lEquityTotalAmount.
     */
    private int iEquityIncome;
    /** 权益总额 */
    private long lEquityTotalAmount;
    /** 累计收益 */
    private int iAccumIncome;
    /** 百万收益月收益 */
    private int iMillionIncome;
    /** 七日年化收益 */
    private String sWeekIncomeRate;
    /** 总金额 */
    private long lTotalAmount;
    /** 富金街过期时间 */
    private String sFjjExpiryDate;

    public HFBInfoIncome() {

    }

    /**
     * The order is int, int, int, long, int, int, string, long, string. A Parcel stores an int in
     * 4 bytes and a long in 8, so reading a long where an int was written misaligns every later
     * field instead of failing.
     */
    protected HFBInfoIncome(Parcel in) {
        this.iYesterdayIncome = in.readInt();
        this.iCashIncome = in.readInt();
        this.iEquityIncome = in.readInt();
        this.lEquityTotalAmount = in.readLong();
        this.iAccumIncome = in.readInt();
        this.iMillionIncome = in.readInt();
        this.sWeekIncomeRate = in.readString();
        this.lTotalAmount = in.readLong();
        this.sFjjExpiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getiAccumIncome() {
        return iAccumIncome;
    }

    public int getiCashIncome() {
        return iCashIncome;
    }

    public int getiEquityIncome() {
        return iEquityIncome;
    }



    public int getiMillionIncome() {
        return iMillionIncome;
    }
    
    public int getiYesterdayIncome() {
        return iYesterdayIncome;
    }
    
    /**
     * Stored as a long, so unlike the int income fields its range goes past 2,147,483,647.
     */
    public long getlEquityTotalAmount() {
        return lEquityTotalAmount;
    }
    
    public long getlTotalAmount() {
        return lTotalAmount;
    }
    
    public String getsFjjExpiryDate() {
        return sFjjExpiryDate;
    }

    public String getsWeekIncomeRate() {
        return sWeekIncomeRate;
    }

    public void setiAccumIncome(int iAccumIncome) {
        this.iAccumIncome = iAccumIncome;
    }

    public void setiCashIncome(int iCashIncome) {
        this.iCashIncome = iCashIncome;
    }

    public void setiEquityIncome(int iEquityIncome) {
        this.iEquityIncome = iEquityIncome;
    }

    public void setiMillionIncome(int iMillionIncome) {
        this.iMillionIncome = iMillionIncome;
    }

    public void setiYesterdayIncome(int iYesterdayIncome) {
        this.iYesterdayIncome = iYesterdayIncome;
    }
    
    public void setlEquityTotalAmount(long lEquityTotalAmount) {
        this.lEquityTotalAmount = lEquityTotalAmount;
    }
    
    public void setlTotalAmount(long lTotalAmount) {
        this.lTotalAmount = lTotalAmount;
    }
    
    public void setsFjjExpiryDate(String sFjjExpiryDate) {
        this.sFjjExpiryDate = sFjjExpiryDate;
    }

    public void setsWeekIncomeRate(String sWeekIncomeRate) {
        this.sWeekIncomeRate = sWeekIncomeRate;
    }

    /**
     * Android finds this public static field by name when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator<HFBInfoIncome> CREATOR = new Parcelable.Creator<HFBInfoIncome>() {
        public HFBInfoIncome createFromParcel(Parcel source) {
            return new HFBInfoIncome(source);
        }

        public HFBInfoIncome[] newArray(int size) {
            return new HFBInfoIncome[size];
        }
    };

    /**
     * Must write in the same order the Parcel constructor reads. A new field has to be added to
     * both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iYesterdayIncome);
        dest.writeInt(this.iCashIncome);
        dest.writeInt(this.iEquityIncome);
        dest.writeLong(this.lEquityTotalAmount);
        dest.writeInt(this.iAccumIncome);
        dest.writeInt(this.iMillionIncome);
        dest.writeString(this.sWeekIncomeRate);
        dest.writeLong(this.lTotalAmount);
        dest.writeString(this.sFjjExpiryDate);
    }
}
