/*
 * Lazily created singleton bound to its own static hostUrl, offering one call that requests a
 * verification code by POST. getInstance throws until AppConstants.appContext is set and resets
 * hostUrl when it first creates the instance.
 */
package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.fenralia.haofangtuo.api.hfb.AuthCode;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.config.AppConstants;

import java.util.HashMap;

public class HaofangbaoApi extends ApiInit {
    public static String hostUrl = "https://hfb.homeapp.example/";

    private static HaofangbaoApi sInstance;

    synchronized public static HaofangbaoApi getInstance() {
        if (sInstance == null) {
            if (AppConstants.appContext != null) {
                sInstance = new HaofangbaoApi();
                hostUrl = "https://hfb.homeapp.example/";
            } else {
                throw new RuntimeException(AppConstants.notInitMessage);
            }
        }
        return sInstance;
    }

    /**
     * 获取验证码
     *
     * @param iUserID
     * @param sToken
     * @param sCellPhone
     * @param iType
     * @param sName
     * @param sIdCard
     * @param iCardBank
     * @param sCardNumber
     * @param callback
     */
    public void getAuthCode(int iUserID, String sToken, String sCellPhone, int iType, String sName, String sIdCard, int iCardBank, String sCardNumber, HttpCallback<AuthCode> callback) {
        // String.format with no format arguments returns the path unchanged.
        String url = String.format("mobile/app/count/setAuthCode.html");

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("iUserID", String.valueOf(iUserID));
        body.put("sToken", sToken);
        body.put("iType", String.valueOf(iType));
        body.put("sCellPhone", sCellPhone);
        // The four card-related fields are optional: strings are added only when non-empty and
        // iCardBank only when non-zero, so a plain phone request sends just iUserID, sToken, iType
        // and sCellPhone.
        if (!TextUtils.isEmpty(sName)) {
            body.put("sName", String.valueOf(sName));
        }
        if (!TextUtils.isEmpty(sIdCard)) {
            body.put("sIdCard", String.valueOf(sIdCard));
        }
        if (iCardBank != 0) {
            body.put("iCardBank", String.valueOf(iCardBank));
        }
        if (!TextUtils.isEmpty(sCardNumber)) {
            body.put("sCardNumber", String.valueOf(sCardNumber));
        }

        // The response is bound into the hfb AuthCode type, not the usercenter AuthCode that
        // HaofangApi.getAuthCode uses.
        post(AuthCode.class, hostUrl, url, body, callback);
    }
}
