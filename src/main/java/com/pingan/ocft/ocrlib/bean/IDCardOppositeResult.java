/*
 * Holds the result for the national-emblem side of an ID card. RecognizerImpl fills its public
 * string fields with Gson from the server's JSON reply.
 */
package com.pingan.ocft.ocrlib.bean;

public class IDCardOppositeResult {
    /**
     * 签发机关
     */
    public String issuingOrganization;
    /**
     * 有效期限
     */
    public String validPeriod;
    /**
     * 失效日期
     */
    public String expiryDates;
    /**
     * 签发日期
     */
    public String issuingDate;

    @Override
    public String toString() {
        // Prints all four fields in declaration order; fields that were never set show as null.
        return "身份证国徽面信息：{issuingOrganization:" + issuingOrganization
                + ", validPeriod:" + validPeriod + ", expiryDates:" + expiryDates
                + ", issuingDate:" + issuingDate + "}";
    }
}
