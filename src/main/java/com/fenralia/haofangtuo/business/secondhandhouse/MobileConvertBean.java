/*
 * Wraps one nested DataBean. The outer class has no fields of its own, and DataBean carries mobile
 * with a plain getter and setter.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

/** The phone number an owner's code resolves to (hft/6.0/v1/esf/mobile_convert). */
public class MobileConvertBean {
    public static class DataBean {
        private String mobile;

        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
