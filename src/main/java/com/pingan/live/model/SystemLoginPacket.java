/*
 * Response packet for login and registration: user and enterprise ids, session id, body code and
 * message, mobile phone, group and employee ids, and a loginStatus string. Several getters are
 * aliases: getBusinessUnit and getBoundCompanyId both return enterpriseId, and getBoundCompanyName
 * returns enterpriseName. isLoginSuccess and isLoginNotActive compare loginStatus with fixed
 * codes, so a null status makes both false.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public class SystemLoginPacket extends BaseReceivePacket {

    /**
     * 业务单元ID
     */
    private String enterpriseId;
    private String userId;

    private String sid;

    /**
     * loginStatus: 0: 未注册 ； 1: 注册成功 ； 2: 注册没有激活
     */
    private String loginStatus; //登录状态
    /**
     * Status codes compared with loginStatus: isLoginSuccess matches "1" and isLoginNotActive
     * matches "2".
     */
    private static final String LOGIN_SUCCESS = "1";
    private static final String REGISTER_NO = "0";
    private static final String LOGIN_NOT_ACTIVE = "2";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * enterpriseName and userStatus are declared here, below their accessors; getBoundCompanyName
     * also reads enterpriseName.
     */
    private String enterpriseName;//企业名
    private String userStatus;

    private String bodyCode;
    public void setBodyCode(String mBodyCode) {
        this.bodyCode = mBodyCode;
    }
    public String getBodyCode() {
        return bodyCode;
    }

    private String bodyMsg;
    public void setBodyMsg(String mBodyMsg) {
        this.bodyMsg = mBodyMsg;
    }
    public String getBodyMsg() {
        return this.bodyMsg;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
    public String getSid() {
        return sid;
    }

    /**
     * 业务单元ID
     */
    public String getBusinessUnit() {
        // Returns the same value as getEnterpriseId and getBoundCompanyId, so setting enterpriseId
        // changes all three.
        return enterpriseId;
    }

    //注册登陆流程
    private String mobilePhone; //登录手机号
    private String groupId;  //登录军团
    private String empId;  // 登录员工编号（工号）

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mMobilePhone) {
        this.mobilePhone = mMobilePhone;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The getter and setter are named EmplId, while the field is empId.
     */
    public String getEmplId() {
        return empId;
    }

    public void setEmplId(String empId) {
        this.empId = empId;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * 业务单元ID
     */
    public String getBoundCompanyId() {
        return enterpriseId;
    }
    public String getBoundCompanyName() {
        return enterpriseName;
    }

    /**
     * 注册没有激活
     */
    public boolean isLoginNotActive() {
        // True only when loginStatus is exactly "2"; calling equals on the constant keeps a null
        // status from throwing.
        return LOGIN_NOT_ACTIVE.equals(loginStatus);
    }

    /**
     * 注册成功
     */
    public boolean isLoginSuccess() {
        // True only for "1"; "0", "2", null or any other text give false.
        return LOGIN_SUCCESS.equals(loginStatus);
    }
}
