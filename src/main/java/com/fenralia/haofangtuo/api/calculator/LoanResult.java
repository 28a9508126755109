/*
 * Carries the outcome of a loan calculation as a Parcelable: amounts, rates, terms, the
 * month-by-month repayment list, the loan type, the repayment pattern and two rate discounts. Most
 * fields are plain setters. setRepayList instead merges a later list into the current one by
 * month, and getRepayFirstMonth and getRepayLastMonth read the two ends of the result.
 * writeToParcel and the Parcel constructor must keep one field order; enums travel as ordinals
 * with -1 for null, and the discounts as nested Parcelables.
 */
package com.fenralia.haofangtuo.api.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LoanResult implements Parcelable {

    private int loanTotalAmount;//贷款总金额
    private int commercialLoanAmount;//商贷贷款金额
    private int fundLoanAmount;//公积金贷款金额
    private double interestAmount;//利息
    private double repayPerMonth;//月还款
    private double repayTotalAmount;//还款总额
    private double downPayment;//首付款
    private int businessRepayMonths;
    private int repayMonths;//贷款期限（月）
    private float mortgageYear;//按揭年数
    private float businessMortgageYear;
    private float commercialLoanMortgageYear;//商贷按揭年数
    private float accumulationFundMortgageYear;//公积金按揭年数

    /**
     * Starts empty, so the first setRepayList call takes the given list instead of merging into
     * it.
     */
    private List<Double> repayList = new ArrayList<>();//每月还款额列表

    private double cRepayPerMonth;//商业月供
    private double aRepayPerMonth;//公积金月供

    private double fundRate;//公积金利率
    private double commercialRate;//商业利率

    private LoanType loanType;//贷款类型
    private LoanPattern loanPattern;//按揭方式（等额本息，等额本金）

    private Discount rateDiscount;//商业贷款折扣
    private Discount rateAumDiscount;//公积金优惠折扣

    /**
     * Static access to CREATOR; it returns the same instance as the field.
     */
    public static Creator<LoanResult> getCREATOR() {
        return CREATOR;
    }

    public double getcRepayPerMonth() {
        return cRepayPerMonth;
    }

    public void setcRepayPerMonth(double cRepayPerMonth) {
        this.cRepayPerMonth = cRepayPerMonth;
    }

    public double getaRepayPerMonth() {
        return aRepayPerMonth;
    }

    public void setaRepayPerMonth(double aRepayPerMonth) {
        this.aRepayPerMonth = aRepayPerMonth;
    }

    public int getBusinessRepayMonths() {
        return businessRepayMonths;
    }

    public void setBusinessRepayMonths(int businessRepayMonths) {
        this.businessRepayMonths = businessRepayMonths;
    }

    public float getBusinessMortgageYear() {
        return businessMortgageYear;
    }

    public void setBusinessMortgageYear(float businessMortgageYear) {
        this.businessMortgageYear = businessMortgageYear;
    }

    public Discount getRateAumDiscount() {
        return rateAumDiscount;
    }

    public void setRateAumDiscount(Discount rateAumDiscount) {
        this.rateAumDiscount = rateAumDiscount;
    }

    public LoanResult() {

    }

    public int getLoanTotalAmount() {
        return loanTotalAmount;
    }

    public void setLoanTotalAmount(int loanTotalAmount) {
        this.loanTotalAmount = loanTotalAmount;
    }

    public int getCommercialLoanAmount() {
        return commercialLoanAmount;
    }

    public void setCommercialLoanAmount(int commercialLoanAmount) {
        this.commercialLoanAmount = commercialLoanAmount;
    }

    public int getFundLoanAmount() {
        return fundLoanAmount;
    }

    public void setFundLoanAmount(int fundLoanAmount) {
        this.fundLoanAmount = fundLoanAmount;
    }

    public double getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(double interestAmount) {
        this.interestAmount = interestAmount;
    }

    public double getRepayPerMonth() {
        return repayPerMonth;
    }

    public void setRepayPerMonth(double repayPerMonth) {
        this.repayPerMonth = repayPerMonth;
    }

    public double getRepayTotalAmount() {
        return repayTotalAmount;
    }

    public void setRepayTotalAmount(double repayTotalAmount) {
        this.repayTotalAmount = repayTotalAmount;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public int getRepayMonths() {
        return repayMonths;
    }

    public void setRepayMonths(int repayMonths) {
        this.repayMonths = repayMonths;
    }

    public float getMortgageYear() {
        return mortgageYear;
    }

    public void setMortgageYear(float mortgageYear) {
        this.mortgageYear = mortgageYear;
    }

    public float getCommercialLoanMortgageYear() {
        return commercialLoanMortgageYear;
    }

    public void setCommercialLoanMortgageYear(float commercialLoanMortgageYear) {
        this.commercialLoanMortgageYear = commercialLoanMortgageYear;
    }

    public float getAccumulationFundMortgageYear() {
        return accumulationFundMortgageYear;
    }

    public void setAccumulationFundMortgageYear(float accumulationFundMortgageYear) {
        this.accumulationFundMortgageYear = accumulationFundMortgageYear;
    }

    public List<Double> getRepayList() {
        return repayList;
    }

    /**
     * This is not a plain setter. When the current list is null or empty, it keeps the caller's
     * list reference itself. Otherwise it adds the new values into the current list month by
     * month. A null argument in the merge branch throws a NullPointerException at
     * repayList.size().
     */
    public void setRepayList(List<Double> repayList) {
        if (this.repayList == null //
                || this.repayList.size() == 0) {
            // The reference is stored as is, so later merges also change the caller's list object.
            this.repayList = repayList;
        } else {
            // Overlapping months are summed; extra months from the longer list are kept.
            // Example: [100, 100, 100] plus [50, 50] gives [150, 150, 100].
            int length = repayList.size() > this.repayList.size() ? this.repayList.size() : repayList.size();
            for (int i = 0; i < length; i++) {
                double value = this.repayList.get(i) + repayList.get(i);
                this.repayList.set(i, value);
            }
            // This runs only when the incoming list is longer. With [100] merged with [50, 50,
            // 50], it appends the last two 50s.
            for (int i = length; i < repayList.size(); i++) {
                this.repayList.add(repayList.get(i));
            }
        }
    }

    public LoanType getLoanType() {
        return loanType;
    }

    public void setLoanType(LoanType loanType) {
        this.loanType = loanType;
    }

    public LoanPattern getLoanPattern() {
        return loanPattern;
    }

    public void setLoanPattern(LoanPattern loanPattern) {
        this.loanPattern = loanPattern;
    }

    public Discount getRateDiscount() {
        return rateDiscount;
    }

    public void setRateDiscount(Discount rateDiscount) {
        this.rateDiscount = rateDiscount;
    }

    public double getFundRate() {
        return fundRate;
    }

    public void setFundRate(double fundRate) {
        this.fundRate = fundRate;
    }

    public double getCommercialRate() {
        return commercialRate;
    }

    public void setCommercialRate(double commercialRate) {
        this.commercialRate = commercialRate;
    }

    /**
     * Returns 0 when the list is null or empty; for [150, 150, 100] this returns 150.
     */
    public double getRepayFirstMonth() {
        return repayList != null && repayList.size() > 0 ? repayList.get(0) : 0;
    }

    /**
     * Same guard as the first-month getter; for [150, 150, 100] this returns 100.
     */
    public double getRepayLastMonth() {
        return repayList != null && repayList.size() > 0 ? repayList.get(repayList.size() - 1) : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(loanTotalAmount);
        out.writeInt(commercialLoanAmount);
        out.writeInt(fundLoanAmount);
        out.writeDouble(interestAmount);
        out.writeDouble(repayPerMonth);
        out.writeDouble(repayTotalAmount);
        out.writeDouble(downPayment);
        out.writeInt(businessRepayMonths);
        out.writeInt(repayMonths);
        out.writeFloat(mortgageYear);
        out.writeFloat(businessMortgageYear);
        out.writeFloat(commercialLoanMortgageYear);
        out.writeFloat(accumulationFundMortgageYear);
        // The repayment values go out as one list here; the constructor reads them back at the
        // same point in the order.
        out.writeList(repayList);
        out.writeDouble(cRepayPerMonth);
        out.writeDouble(aRepayPerMonth);
        // Enums are stored by ordinal, not by their id field. -1 marks null, so reordering the
        // constants changes what a stored ordinal means.
        out.writeInt(loanType == null ? -1 : loanType.ordinal());
        out.writeInt(loanPattern == null ? -1 : loanPattern.ordinal());
        // writeParcelable records the class along with the data, so a null discount is carried and
        // restored as null.
        out.writeParcelable(rateDiscount, 0);
        out.writeParcelable(rateAumDiscount, 0);
        out.writeDouble(fundRate);
        out.writeDouble(commercialRate);
    }

    protected LoanResult(Parcel in) {
        loanTotalAmount = in.readInt();
        commercialLoanAmount = in.readInt();
        fundLoanAmount = in.readInt();
        interestAmount = in.readDouble();
        repayPerMonth = in.readDouble();
        repayTotalAmount = in.readDouble();
        downPayment = in.readDouble();
        businessRepayMonths = in.readInt();
        repayMonths = in.readInt();
        mortgageYear = in.readFloat();
        businessMortgageYear = in.readFloat();
        commercialLoanMortgageYear = in.readFloat();
        accumulationFundMortgageYear = in.readFloat();
        // readList appends into the list it is given, so a fresh list is created first to receive
        // the values.
        repayList = new ArrayList<>();
        in.readList(repayList, List.class.getClassLoader());
        cRepayPerMonth = in.readDouble();
        aRepayPerMonth = in.readDouble();
        int tmpLoanType = in.readInt();
        // -1 restores null; any other value indexes values(), e.g. 2 gives COMBINED.
        loanType = tmpLoanType == -1 ? null : LoanType.values()[tmpLoanType];
        int tmpLoanPattern = in.readInt();
        loanPattern = tmpLoanPattern == -1 ? null : LoanPattern.values()[tmpLoanPattern];
        // The two discounts are read in the order they were written: commercial first, then fund.
        rateDiscount = in.readParcelable(Discount.class.getClassLoader());
        rateAumDiscount = in.readParcelable(Discount.class.getClassLoader());
        fundRate = in.readDouble();
        commercialRate = in.readDouble();
    }

    public static final Creator<LoanResult> CREATOR = new Creator<LoanResult>() {
        @Override
        public LoanResult createFromParcel(Parcel in) {
            return new LoanResult(in);
        }

        @Override
        public LoanResult[] newArray(int size) {
            return new LoanResult[size];
        }
    };

    /**
     * 按揭方式
     */
    public enum LoanPattern {
        /**
         * Each constant carries an id equal to its declared position and a display label. toString
         * returns the label, so AVERAGE_CAPITAL displays as 等额本金.
         */
        AVERAGE_CAPITAL_PLUS_INTEREST(0, "等额本息"),//等额本息
        AVERAGE_CAPITAL(1, "等额本金");//等额本金

        private int id;
        private String name;

        LoanPattern(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

    }

    /**
     * 贷款类型
     */
    public enum LoanType {
        /**
         * This enum does not override toString, so unlike LoanPattern a constant prints as its
         * Java name, e.g. COMBINED, and getName supplies the label.
         */
        COMMERCIAL(0, "商业贷款"),// 商业贷款,
        FUND(1, "公积金贷款"),// 公积金贷款
        COMBINED(2, "组合贷款");// 组合贷款

        private int id;
        private String name;

        LoanType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
