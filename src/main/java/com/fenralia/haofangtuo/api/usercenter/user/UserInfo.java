/*
 * Holds a user's profile from the user center: mobile and token strings, nickname and avatar URL,
 * role flags, session and ticket strings, an integral value and a nested SmallAccountInfo. It is a
 * plain getter and setter holder with no parcelling. Its only logic is isHfb, which turns the int
 * flag iIsHfb into a boolean, plus the -1 starting value of iUserID.
 */
package com.fenralia.haofangtuo.api.usercenter.user;

import com.fenralia.haofangtuo.common.user.bean.SmallAccountInfo;

public class UserInfo {


    private String sMobile;
    private String sToken;
    private String sHeadImgURL;
    private String sNickname;
    private int iIsHfb;
    /**
     * The one iIsHfb value that isHfb treats as true.
     */
    public static final int IS_HFB_USER = 1; // 是否为好房帮用户
    /**
     * Starts at -1, so an instance whose ID was never set reports -1 rather than 0.
     */
    private int iUserID = -1;
    private SmallAccountInfo xiaoe;
    private int iIsPromoter; // 是否是推广人员

    private String sessionSecret;
    private String ssoTicket;
    private String mamcId; //mamc Id，用户提现时风控数据支撑
    private String accessTicket; //accessTicket 用户提现时风控数据支撑

    private boolean isLoan;//是否是贷款经纪人
    /**
     * Kept as a String despite the i prefix, so callers must parse it before doing arithmetic.
     */
    private String iUsableIntegral; //用户积分值

    public boolean isLoan() {
        return isLoan;
    }

    public void setIsLoan(boolean isLoan) {
        this.isLoan = isLoan;
    }

    /**
     * Returns the stored reference itself; it is null unless a setter or a parser filled it.
     */
    public SmallAccountInfo getXiaoe() {
        return xiaoe;
    }

    public void setXiaoe(SmallAccountInfo xiaoe) {
        this.xiaoe = xiaoe;
    }

    public String getsNickname() {
        return sNickname;
    }

    public void setsNickname(String sNickname) {
        this.sNickname = sNickname;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsToken() {
        return sToken;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public String getsHeadImgURL() {
        return sHeadImgURL;
    }

    public void setsHeadImgURL(String sHeadImgURL) {
        this.sHeadImgURL = sHeadImgURL;
    }

    public int getiIsHfb() {
        return iIsHfb;
    }

    public void setiIsHfb(int iIsHfb) {
        this.iIsHfb = iIsHfb;
    }

    /**
     * Returns true only when iIsHfb equals IS_HFB_USER (1); the default 0 and any other code give
     * false.
     */
    public boolean isHfb() {
        return iIsHfb == IS_HFB_USER;
    }

    public int getiIsPromoter() {
        return iIsPromoter;
    }

    public void setiIsPromoter(int iIsPromoter) {
        this.iIsPromoter = iIsPromoter;
    }

    public String getSsoTicket() {
        return ssoTicket;
    }

    public void setSsoTicket(String ssoTicket) {
        this.ssoTicket = ssoTicket;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public String getMamcId() {
        return mamcId;
    }

    public void setMamcId(String mamcId) {
        this.mamcId = mamcId;
    }

    public String getAccessTicket() {
        return accessTicket;
    }

    public void setAccessTicket(String accessTicket) {
        this.accessTicket = accessTicket;
    }

    public String getiUsableIntegral() {
        return iUsableIntegral;
    }

    public void setiUsableIntegral(String iUsableIntegral) {
        this.iUsableIntegral = iUsableIntegral;
    }
}
