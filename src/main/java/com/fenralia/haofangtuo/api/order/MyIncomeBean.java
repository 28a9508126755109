/*
 * Holds income amounts as sixteen ints: four headline totals (overall income, to be checked, to be
 * paid, already paid) and a split of the last three into new, old, rent and finance. JSONField
 * annotations map the server's snake_case keys onto camelCase fields. Nothing here computes or
 * checks the totals against their parts, so each value is stored as received. The Parcel
 * constructor and writeToParcel handle the sixteen ints in one shared order, and CREATOR is the
 * platform's entry to the constructor.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 我的收入
 *
 */

public class MyIncomeBean extends BaseModel implements Parcelable {

    /**
     * Amounts are held as int, so they carry no fractional part.
     */
    @JSONField(name = "total_income")
    private int totalIncome;
    @JSONField(name = "will_check_total")
    private int totalWillCheck;
    @JSONField(name = "will_pay_total")
    private int totalWillPay;
    @JSONField(name = "already_pay_total")
    private int totalAlreadyPay;
    /**
     * The parts follow in groups of four: will_check, then will_pay, then already_pay, each split
     * as new, old, rent and finance. For example, will_check_total sits beside will_check_new,
     * _old, _rent and _finance, but the class never sums them.
     */
    @JSONField(name = "will_check_new")
    private int totalWillCheckNew;
    @JSONField(name = "will_check_old")
    private int totalWillCheckOld;
    @JSONField(name = "will_check_rent")
    private int totalWillCheckRent;
    @JSONField(name = "will_check_finance")
    private int totalWillCheckFinance;
    @JSONField(name = "will_pay_new")
    private int totalWillPayNew;
    @JSONField(name = "will_pay_old")
    private int totalWillPayOld;
    @JSONField(name = "will_pay_rent")
    private int totalWillPayRent;
    @JSONField(name = "will_pay_finance")
    private int totalWillPayFinance;
    @JSONField(name = "already_pay_new")
    private int totalAlreadyPayNew;
    @JSONField(name = "already_pay_old")
    private int totalAlreadyPayOld;
    @JSONField(name = "already_pay_rent")
    private int totalAlreadyPayRent;
    @JSONField(name = "already_pay_finance")
    private int totalAlreadyPayFinance;

    /**
     * Leaves every amount at 0, which is also the value a field keeps when its JSON key is absent.
     */
    public MyIncomeBean(){

    }

    /**
     * Reads the sixteen ints in the same order writeToParcel writes them. Because all are ints, a
     * swapped pair would not fail; it would silently put one amount into another's field.
     */
    protected MyIncomeBean(Parcel in) {
        totalIncome = in.readInt();
        totalWillCheck = in.readInt();
        totalWillPay = in.readInt();
        totalAlreadyPay = in.readInt();
        totalWillCheckNew = in.readInt();
        totalWillCheckOld = in.readInt();
        totalWillCheckRent = in.readInt();
        totalWillCheckFinance = in.readInt();
        totalWillPayNew = in.readInt();
        totalWillPayOld = in.readInt();
        totalWillPayRent = in.readInt();
        totalWillPayFinance = in.readInt();
        totalAlreadyPayNew = in.readInt();
        totalAlreadyPayOld = in.readInt();
        totalAlreadyPayRent = in.readInt();
        totalAlreadyPayFinance = in.readInt();
    }

    /**
     * The platform finds this by the exact public static name CREATOR.
     */
    public static final Creator<MyIncomeBean> CREATOR = new Creator<MyIncomeBean>() {
        @Override
        public MyIncomeBean createFromParcel(Parcel in) {
            return new MyIncomeBean(in);
        }

        @Override
        public MyIncomeBean[] newArray(int size) {
            return new MyIncomeBean[size];
        }
    };

    public int getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public int getTotalWillCheck() {
        return totalWillCheck;
    }

    public void setTotalWillCheck(int totalWillCheck) {
        this.totalWillCheck = totalWillCheck;
    }

    public int getTotalWillPay() {
        return totalWillPay;
    }

    public void setTotalWillPay(int totalWillPay) {
        this.totalWillPay = totalWillPay;
    }

    public int getTotalAlreadyPay() {
        return totalAlreadyPay;
    }

    public void setTotalAlreadyPay(int totalAlreadyPay) {
        this.totalAlreadyPay = totalAlreadyPay;
    }

    public int getTotalWillCheckNew() {
        return totalWillCheckNew;
    }

    public void setTotalWillCheckNew(int totalWillCheckNew) {
        this.totalWillCheckNew = totalWillCheckNew;
    }

    public int getTotalWillCheckOld() {
        return totalWillCheckOld;
    }

    public void setTotalWillCheckOld(int totalWillCheckOld) {
        this.totalWillCheckOld = totalWillCheckOld;
    }

    public int getTotalWillCheckRent() {
        return totalWillCheckRent;
    }

    public void setTotalWillCheckRent(int totalWillCheckRent) {
        this.totalWillCheckRent = totalWillCheckRent;
    }

    public int getTotalWillCheckFinance() {
        return totalWillCheckFinance;
    }

    public void setTotalWillCheckFinance(int totalWillCheckFinance) {
        this.totalWillCheckFinance = totalWillCheckFinance;
    }

    public int getTotalWillPayNew() {
        return totalWillPayNew;
    }

    public void setTotalWillPayNew(int totalWillPayNew) {
        this.totalWillPayNew = totalWillPayNew;
    }

    public int getTotalWillPayOld() {
        return totalWillPayOld;
    }

    public void setTotalWillPayOld(int totalWillPayOld) {
        this.totalWillPayOld = totalWillPayOld;
    }

    public int getTotalWillPayRent() {
        return totalWillPayRent;
    }

    public void setTotalWillPayRent(int totalWillPayRent) {
        this.totalWillPayRent = totalWillPayRent;
    }

    public int getTotalWillPayFinance() {
        return totalWillPayFinance;
    }

    public void setTotalWillPayFinance(int totalWillPayFinance) {
        this.totalWillPayFinance = totalWillPayFinance;
    }

    public int getTotalAlreadyPayNew() {
        return totalAlreadyPayNew;
    }

    public void setTotalAlreadyPayNew(int totalAlreadyPayNew) {
        this.totalAlreadyPayNew = totalAlreadyPayNew;
    }

    public int getTotalAlreadyPayOld() {
        return totalAlreadyPayOld;
    }

    public void setTotalAlreadyPayOld(int totalAlreadyPayOld) {
        this.totalAlreadyPayOld = totalAlreadyPayOld;
    }

    public int getTotalAlreadyPayRent() {
        return totalAlreadyPayRent;
    }

    public void setTotalAlreadyPayRent(int totalAlreadyPayRent) {
        this.totalAlreadyPayRent = totalAlreadyPayRent;
    }

    public int getTotalAlreadyPayFinance() {
        return totalAlreadyPayFinance;
    }

    public void setTotalAlreadyPayFinance(int totalAlreadyPayFinance) {
        this.totalAlreadyPayFinance = totalAlreadyPayFinance;
    }

    /**
     * Returns 0 because only ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four totals, then the will_check, will_pay and already_pay parts. A new field
     * must be added at the same position in the Parcel constructor; flags is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(totalIncome);
        dest.writeInt(totalWillCheck);
        dest.writeInt(totalWillPay);
        dest.writeInt(totalAlreadyPay);
        dest.writeInt(totalWillCheckNew);
        dest.writeInt(totalWillCheckOld);
        dest.writeInt(totalWillCheckRent);
        dest.writeInt(totalWillCheckFinance);
        dest.writeInt(totalWillPayNew);
        dest.writeInt(totalWillPayOld);
        dest.writeInt(totalWillPayRent);
        dest.writeInt(totalWillPayFinance);
        dest.writeInt(totalAlreadyPayNew);
        dest.writeInt(totalAlreadyPayOld);
        dest.writeInt(totalAlreadyPayRent);
        dest.writeInt(totalAlreadyPayFinance);

    }
}
