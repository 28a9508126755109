/*
 * Holds the result for the portrait side of an ID card. RecognizerImpl fills its six public string
 * fields with Gson from the server's JSON reply. toString prints them all.
 */
package com.pingan.ocft.ocrlib.bean;

public class IDCardPositiveResult {
    /**
     * 姓名
     */
    public String name;
    /**
     * 性别
     */
    public String sex;
    /**
     * 民族
     */
    public String nation;
    /**
     * 出生日期
     */
    public String birthday;
    /**
     * 住址
     */
    public String address;
    /**
     * 身份证号
     */
    public String cardNo;

    @Override
    public String toString() {
        // Fields that were never set print as null rather than being left out.
        return "身份证人像面信息：{name:" + name + ", sex:" + sex + ", nation:" + nation
                + ", birthday:" + birthday + ", address:" + address + ", cardNo:" + cardNo + "}";
    }

}
