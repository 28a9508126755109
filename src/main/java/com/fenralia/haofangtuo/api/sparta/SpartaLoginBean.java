/*
 * Holds the fields of a login response, filled by fastjson from JSON. Each JSONField annotation
 * binds a snake_case key such as account_login to its camelCase field. txResult and src have no
 * annotation, so they bind under their own names. Int fields stay 0 when their key is absent, so a
 * missing login_type can't be told apart from a sent 0.
 */
package com.fenralia.haofangtuo.api.sparta;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SpartaLoginBean extends BaseModel {

    @JSONField(name = "account_login")
    private String accountLogin;
    /**
     * No JSONField here, so the JSON key must be spelled txResult exactly.
     */
    private int txResult;
    @JSONField(name = "result_detail")
    private String resultDetail;
    @JSONField(name = "account_username")
    private String accountUsername;
    @JSONField(name = "account_mobile")
    private String accountMobile;
    @JSONField(name = "login_type")
    private int loginType;
    /**
     * Bound under the plain key src; this field has no counterpart in the register response bean.
     */
    private int src;

    public String getAccountLogin() {
        return accountLogin;
    }

    public void setAccountLogin(String accountLogin) {
        this.accountLogin = accountLogin;
    }

    public int getTxResult() {
        return txResult;
    }

    public void setTxResult(int txResult) {
        this.txResult = txResult;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
