/*
 * Wraps a single RateBean, the level between RateEntity's data and the rate table.
 */
package com.fenralia.haofangtuo.api.calculator;

/**
 * 利率信息
 */
public class RateInfo {

    private RateBean rate;

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }
}
