/*
 * Computes mortgage figures for commercial, housing-fund or combined loans, repaid either by equal
 * instalments or by equal principal. The rate tables (commercial and fund term ranges plus the
 * discount list) are shared fields. They are filled by the constructor's "rate" config request, by
 * the bundled rate.json when that reply is incomplete or the request fails, by setRates, or by
 * loadRates. calculateLoan looks up each part's base rate by term, discounts the commercial part
 * and passes each part to fillRepayment, which adds that part's figures onto one LoanResult.
 * calculateLoanWithRates takes the same path with rates supplied by the caller.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.text.TextUtils;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.api.calculator.CommercialRate;
import com.fenralia.haofangtuo.api.calculator.Discount;
import com.fenralia.haofangtuo.api.calculator.FunderRate;
import com.fenralia.haofangtuo.api.calculator.LoanResult;
import com.fenralia.haofangtuo.api.calculator.RateBean;
import com.fenralia.haofangtuo.api.calculator.RateEntity;
import com.fenralia.haofangtuo.api.calculator.RateInfo;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.AssetUtils;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanCalculator {
    /**
     * Fund rate ranges searched by findFundRate; like the other tables, this stays null until a
     * rate set is applied.
     */
    private List<FunderRate> funderRates;

    /**
     * 商贷利率
     */
    private List<CommercialRate> commercialRates;

    /**
     * 利率折扣
     */
    private List<Discount> discounts;

    /**
     * Null means no rate set has been applied yet; loadRates fetches only in that state.
     */
    private RateBean rateBean = null;

    private App app;

    /**
     * The rate request starts here, and the tables stay null until one of its callbacks or
     * setRates runs.
     */
    public LoanCalculator(final App app) {
        this.app = app;

        requestRates(new HttpCallback<RateInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawData, RateInfo data, HttpResult result) {
                applyRates(statusCode, rawData, data, result);
            }

            public void applyRates(int statusCode, String rawData, RateInfo data, HttpResult result) {
                // A successful reply without a body leaves every table untouched; only onFailure
                // falls back to the asset in that situation.
                if (null == data) {
                    return;
                }

                // 检查网络数据是否可用，如果不可用，使用assets目录下的“rate.json”作为初始化数据
                if (!isRateInfoValid(data)) {
                    // The fallback happens when the reply has no rate bean or any of the three
                    // lists is null or empty; the asset's data then replaces the reply as a whole.
                    data = JsonUtil.fromJson(AssetUtils.readAsset(app, "rate.json"),
                            RateEntity.class).getData();
                }

                // 初始化成员变量
                rateBean = data.getRate();
                funderRates = rateBean.getFunderrate();
                commercialRates = rateBean.getCommercialrate();
                discounts = rateBean.getDiscount();
            }

            // Any failed request uses the bundled rate.json, so calculations still have tables
            // without a server answer.
            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                // 读取服务器利率失败，采用本地assets/rate.json文件中的利率
                RateEntity rateEntity = JsonUtil.fromJson(AssetUtils.readAsset(app, "rate.json"),
                        RateEntity.class);

                rateBean = rateEntity.getData().getRate();
                funderRates = rateBean.getFunderrate();
                commercialRates = rateBean.getCommercialrate();
                discounts = rateBean.getDiscount();
            }
        });
    }


    /**
     * False for both null and a zero-size list, so callers need no separate null check.
     */
    public static boolean isNotEmpty(List<?> list) {
        if (list == null) {
            return false;
        }

        return list.size() > 0;
    }


    /**
     * A reply counts only if it has a rate bean and all three lists are non-empty; a single empty
     * list rejects the whole reply.
     */
    private static boolean isRateInfoValid(RateInfo rateInfo) {
        if (rateInfo == null) {
            return false;
        }

        RateBean rates = rateInfo.getRate();
        if (rates == null) {
            return false;
        }

        return isNotEmpty(rates.getCommercialrate())
                && isNotEmpty(rates.getDiscount())
                && isNotEmpty(rates.getFunderrate());
    }

    /**
     * The rates the screen got from its own request of the same config: calculations use them
     * from then on, whichever of the two answers comes first.
     */
    void setRates(RateBean rates) {
        rateBean = rates;
        funderRates = rateBean.getFunderrate();
        commercialRates = rateBean.getCommercialrate();
        discounts = rateBean.getDiscount();
    }

    private void loadRates() {
        // Fetches only while no rates are held (none handed over by the screen and no answer yet).
        if (null != rateBean) return;

        // Unlike the constructor's request, there is no asset fallback here: an empty or failed
        // reply leaves rateBean null, so a later call requests again.
        requestRates(new HttpCallback<RateInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawData, RateInfo data, HttpResult result) {
                applyRates(statusCode, rawData, data, result);
            }

            public void applyRates(int statusCode, String rawData, RateInfo data, HttpResult result) {
                if (null == data) {// 服务器中没有利率数据
                }
                // 初始化成员变量
                else {
                    rateBean = data.getRate();
                    funderRates = rateBean.getFunderrate();
                    commercialRates = rateBean.getCommercialrate();
                    discounts = rateBean.getDiscount();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
            }
        });
    }


    /**
     * 计算贷款数据
     *
     * @param commercialLoanAmount 商贷贷款数额
     * @param fundLoanAmount       公积金贷款数额
     * @param commercialYears      商贷贷款年限
     * @param fundYears            公积金贷款年限
     * @param loanType             贷款类型（纯商贷、纯公积金、混合贷款）
     * @param loanPattern          还款方式（等额本息、等额本金）
     * @return 贷款结果
     */
    public LoanResult calculateLoan(int commercialLoanAmount, int fundLoanAmount,
                                    float commercialYears, float fundYears,
                                    LoanResult.LoanType loanType, LoanResult.LoanPattern loanPattern,
                                    Discount discount) {
        LoanResult result = new LoanResult();
        result.setCommercialLoanAmount(commercialLoanAmount);
        result.setFundLoanAmount(fundLoanAmount);
        result.setLoanType(loanType);
        result.setLoanPattern(loanPattern);
        result.setRateDiscount(discount);

        int totalAmount = commercialLoanAmount + fundLoanAmount;
        result.setLoanTotalAmount(totalAmount);

        // Terms round up to whole months: 2.5 years gives 30, and 0.05 years gives ceil(0.6) = 1.
        // repayMonths holds the fund term and businessRepayMonths the commercial term.
        int fundMonths = (int) Math.ceil(12 * fundYears);
        result.setRepayMonths(fundMonths);

        int commercialMonths = (int) Math.ceil(12 * commercialYears);
        result.setBusinessRepayMonths(commercialMonths);

        // Which parts get computed depends only on which amounts are non-zero; loanType is just
        // recorded. A zero amount also skips the rate lookup for that part.
        if (commercialLoanAmount != 0) {
            double commercialRate = computeRateWithDiscount(result, commercialMonths, LoanResult.LoanType.COMMERCIAL, discount);
            result = fillRepayment(result,
                    commercialLoanAmount, commercialMonths, commercialRate,
                    loanPattern);
        }

        // The fund part is filled second, and fillRepayment adds onto the commercial figures
        // already on the result, so a combined loan's totals are the sum of both parts.
        if (fundLoanAmount != 0) {
            double fundRate = computeRateWithDiscount(result, fundMonths, LoanResult.LoanType.FUND, discount);
            result = fillRepayment(result,
                    fundLoanAmount, fundMonths, fundRate,
                    loanPattern);
        }

        return result;
    }

    /**
     * 用已知的利率计算贷款数据
     */
    public LoanResult calculateLoanWithRates(int commercialLoanAmount, int fundLoanAmount,
                                             float commercialYears, float fundYears,
                                             LoanResult.LoanType loanType, LoanResult.LoanPattern loanPattern,
                                             Discount discount,
                                             double commercialRate, double fundRate) {
        // Unlike calculateLoan, this method writes no commercial or fund rate onto the result, and
        // the discount is only recorded, never applied.
        LoanResult result = new LoanResult();
        result.setCommercialLoanAmount(commercialLoanAmount);
        result.setFundLoanAmount(fundLoanAmount);
        result.setLoanType(loanType);
        result.setLoanPattern(loanPattern);
        result.setRateDiscount(discount);

        int totalAmount = commercialLoanAmount + fundLoanAmount;
        result.setLoanTotalAmount(totalAmount);

        // Each part has its own term, as in calculateLoan, and the given rates are used as they
        // are without lookup or discount.
        int months = (int) Math.ceil(12 * fundYears);
        result.setRepayMonths(months);

        int commercialMonths = (int) Math.ceil(12 * commercialYears);
        result.setBusinessRepayMonths(commercialMonths);

        if (commercialLoanAmount != 0) {
            result = fillRepayment(result,
                    commercialLoanAmount, commercialMonths, commercialRate,
                    loanPattern);
        }

        if (fundLoanAmount != 0) {
            result = fillRepayment(result,
                    fundLoanAmount, months, fundRate,
                    loanPattern);
        }

        return result;
    }


    private LoanResult fillRepayment(LoanResult result,
                                     int loanAmount, int months, double rate,
                                     LoanResult.LoanPattern loanPattern) {
        // The rate is treated as annual and split into twelve months, so 0.06 becomes 0.005 per
        // month.
        final double N = 12.0;
        double monthlyRate = rate / N;

        double totalInterest = 0;
        double totalRepayment = 0;
        double monthlyRepayment = 0;
        switch (loanPattern) {
            case AVERAGE_CAPITAL_PLUS_INTEREST: // 等额本息
                // Example: 120000 at 0.005 monthly over 240 months gives about 859.72 a month, so
                // interest is 240 × 859.72 − 120000 ≈ 86333.
                monthlyRepayment = calculateEqualPayment(loanAmount, monthlyRate, months);
                totalInterest = months * monthlyRepayment - loanAmount;
                totalRepayment = loanAmount + totalInterest;
                break;
            case AVERAGE_CAPITAL: // 等额本金
                // For equal principal, monthlyRepayment stays 0, so the per-month figure gains
                // nothing; the month-by-month amounts go into the repay list instead.
                List<Double> list = buildPrincipalSchedule(loanAmount, monthlyRate, months);
                // 计算还款总额和利息总额
                totalRepayment = calculateTotalInterest(loanAmount, monthlyRate, months);
                totalInterest = subtract(totalRepayment, loanAmount);
                result.setRepayList(list);
                break;
        }

        // The result's current values are the base the new part is added to, which is how the
        // commercial and fund parts accumulate.
        double originTotalRepayment = (result != null ? result.getRepayPerMonth() : 0);
        double originTotalInterest = (result != null ? result.getInterestAmount() : 0);
        double originTotalAmount = (result != null ? result.getRepayTotalAmount() : 0);

        result.setRepayPerMonth(monthlyRepayment + originTotalRepayment);
        result.setInterestAmount(totalInterest + originTotalInterest);
        result.setRepayTotalAmount(totalRepayment + originTotalAmount);

        return result;
    }

    /**
     * 计算贷款利率，商贷包括利率打折扣
     */
    private double computeRateWithDiscount(LoanResult result, int months, LoanResult.LoanType type, Discount discount) {
        // The screen hands over its rates (setRates) before its first calculation.
        loadRates();
        // resolveBaseRate also stores the undiscounted rate on the result, so the result shows the
        // base rate while the repayment uses the discounted one.
        double rate = resolveBaseRate(result, months, type);
        double discountValue = discountFactor(type, discounts, discount);
        // Example: a base of 0.049 with a factor of 0.9 gives 0.0441.
        return rate * discountValue;
    }


    /**
     * 求基准利率，用于计算折扣后的利率值
     */
    private double resolveBaseRate(LoanResult result, float months, LoanResult.LoanType type) {
        String rate = "";

        // Only COMMERCIAL and FUND set a rate; any other type leaves it empty and ends in the
        // RuntimeException below.
        switch (type) {
            case COMMERCIAL:
                rate = findCommercialRate(months);
                result.setCommercialRate(Double.parseDouble(rate));
                break;
            case FUND:
                rate = findFundRate(months);
                result.setFundRate(Double.parseDouble(rate));
                break;
        }

        if (TextUtils.isEmpty(rate)) {
            throw new RuntimeException("Cannot get base rate, because rate is empty!");
        }

        return Double.parseDouble(rate);
    }


    /**
     * 求出商贷利率打折（系数）
     */
    private double discountFactor(LoanResult.LoanType type, List<Discount> discounts, Discount discount) {
        // Fund rates are never discounted, and neither is the commercial rate when there is no
        // discount table; otherwise the chosen discount's value is the multiplier.
        if (discounts == null || discounts.size() == 0 || type == LoanResult.LoanType.FUND) {
            return 1.0;
        } else {
            return discount.getfValue();
        }
    }

    /**
     * 求商贷利率
     *
     * @param months 月数
     * @return String
     */
    private String findCommercialRate(double months) {
        double monthTmp;
        // Both bounds are inclusive and the first matching range wins, so overlapping ranges
        // resolve by list order. A term of 60 months matches a 1–60 range before a 60–360 one. An
        // empty string means no range covers the term.
        for (CommercialRate rate : commercialRates) {
            monthTmp = rate.getiMinMonth();
            if (months >= monthTmp && months <= rate.getiMaxMonth()) {
                return rate.getsRate();
            }
        }

        return "";
    }

    /**
     * 求公积金利率
     *
     * @param months 月数
     * @return String
     */
    private String findFundRate(double months) {
        double monthTmp;
        // Same search rule as findCommercialRate, applied to the fund table.
        for (FunderRate rate : funderRates) {
            monthTmp = rate.getiMinMonth();
            if (months >= monthTmp && months <= rate.getiMaxMonth()) {
                return rate.getsRate();
            }
        }

        return "";
    }

    private void requestRates(HttpCallback<RateInfo> cb) {
        // Both the constructor and loadRates ask for the common config under the key "rate"; the
        // answer comes back through the callback.
        app.getHaofangApi().getCommonConfig("rate", cb);
    }

    /**
     * 等额本息计算月还款额
     *
     * @param principal 本金
     * @param rate      月利率
     * @param months    月份
     * @return 月还款额
     */
    private double calculateEqualPayment(int principal, double rate, int months) {
        double payment;
        // A zero rate would make the formula 0/0, so the principal is split evenly instead: 120000
        // over 240 months gives 500.
        if (rate == 0) {
            payment = principal / (double) months;
        } else {
            payment = principal * rate * Math.pow(1 + rate, months) /
                    (Math.pow(1 + rate, months) - 1);
        }
        return payment;
    }

    /**
     * 等额本金计算月还款额，并存储到月还款额列表中
     *
     * @param principal 本金
     * @param rate      月利率
     * @param months    月份
     * @return 月还款额列表
     */
    private List<Double> buildPrincipalSchedule(int principal, double rate, int months) {
        // One entry per month, starting with month 1, so the list size equals months.
        List<Double> list = new ArrayList<Double>();

        for (int month = 1; month <= months; month++) {
            double payment = calculateMonthlyPrincipal(principal, rate, months, month);
            list.add(payment);
        }

        return list;
    }

    /**
     * 等额本金计算当月还款额
     *
     * @param principal 本金
     * @param rate      月利率
     * @param months    总月份
     * @param month     当前月份
     * @return 月还款额
     */
    private double calculateMonthlyPrincipal(int principal, double rate, int months, int month) {
        // Interest is charged on the principal still owed at the start of the month. Example: 1200
        // over 12 months at 0.01 repays 100 of principal each month. Month 1 pays 100 + 1200 ×
        // 0.01 = 112, and month 12 pays 100 + 100 × 0.01 = 101.
        double averagePayment = principal / (double) months;
        double monthPrincipal = principal - (month - 1) * averagePayment;

        double actualPayment = averagePayment + monthPrincipal * rate;
        return actualPayment;
    }

    /**
     * 等额本金计算还款总额（本金加利息）
     */
    private double calculateTotalInterest(int principal, double rate, int months) {
        // This is the closed form of the schedule's sum and returns total repayment, not interest
        // alone: 1200 at 0.01 over 12 months gives 1200 + 0.01 × 1200 × 13 / 2 = 1278.
        double totalInterest = principal + rate * principal * (months + 1) / 2;

        return totalInterest;
    }

    /**
     * 减法运算
     */
    public double subtract(double src, int target) {
        // fillRepayment uses this to turn total repayment into interest, for example 1278 − 1200 =
        // 78.
        return src - target;
    }

}
