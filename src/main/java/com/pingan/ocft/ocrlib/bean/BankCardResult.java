/*
 * Holds one bank card recognition result. RecognizerImpl fills its public fields with Gson from
 * the server's JSON reply. toString prints every field.
 */
package com.pingan.ocft.ocrlib.bean;

public class BankCardResult {
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 银行代码
     */
    public String bankNo;
    /**
     * 卡名称
     */
    public String cardName;
    /**
     * 卡号
     */
    public String cardNo;
    /**
     * 卡类型
     */
    public String cardType;

    @Override
    public String toString() {
        // Fields that were never set print as the text null.
        return "银行卡信息：{bankName:" + bankName + ", bankNo:" + bankNo
                + ", cardName:" + cardName + ", cardNo:" + cardNo
                + ", cardType:" + cardType + "}";
    }
}
