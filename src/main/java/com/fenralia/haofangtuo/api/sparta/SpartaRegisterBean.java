/*
 * Holds the fields of a registration response, filled by fastjson from JSON. Its keys match those
 * of the login bean, without login_type and src. The annotated fields map snake_case keys, while
 * txResult binds under its own name. It is not Parcelable, so it cannot be put into a Bundle or
 * Intent as it stands.
 */
package com.fenralia.haofangtuo.api.sparta;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SpartaRegisterBean extends BaseModel {

    @JSONField(name = "account_login")
    private String accountLogin;
    /**
     * Unannotated, so it binds to the key txResult and stays 0 when that key is missing.
     */
    private int txResult;
    @JSONField(name = "result_detail")
    private String resultDetail;
    @JSONField(name = "account_mobile")
    private String accountMobile;
    @JSONField(name = "account_username")
    private String accountUsername;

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

    public String getAccountMobile() {
        return accountMobile;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }
}
