/*
 * Builds the login request and a nickname-and-avatar lookup, each run through HttpRequest with a
 * response packet class and the caller's listener. Login goes to the configured login host and the
 * lookup to the server host, both read from the SDK config at call time.
 */
package com.pingan.live.presenters.support;

import android.content.Context;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.HttpRequest;
import com.pingan.jar.http.HttpRequestParam;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.SystemLoginPacket;
import com.pingan.livesdk.ZNLiveSDK;

import java.util.Locale;

public class LoginHttpClient {
    private static final String LOGININFO_SEPARATOR = ",pwd=";
    private static final String LOGININFO_VERIFY_SEPARATOR = ",";

    public void login(BaseHttpController.HttpListener listener, String communityLoginName, String communityPwd, String companyId,
                      String verifyParam) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getLoginHost() + "/learn-login/loginlive.do");
        // The login name is upper-cased with English locale rules, so the result does not depend
        // on the device locale, then joined with the separator: "alice" and "pw1" give
        // "ALICE,pwd=pw1".
        param.addBodyParameter("loginInfo", communityLoginName.toUpperCase(Locale.ENGLISH) + LOGININFO_SEPARATOR
                + communityPwd);
        // strVer and v both carry the same getVersion value.
        param.addBodyParameter("strVer", getVersion());
        ZNLog.v("DEV", "login strVer= " + getVersion());
        param.addBodyParameter("strOs", "33");
        param.addBodyParameter("v", getVersion());
        // A null company ID is sent as an empty string rather than left out.
        param.addBodyParameter("companyId", companyId == null ? "" : companyId);
        param.addBodyParameter("channel", "pingan");
        param.setMethod(1);
        new HttpRequest(listener, param, SystemLoginPacket.class).run();
    }

    /**
     * 获取昵称和头像
     */
    public void fetchSimplePersonInfo(BaseHttpController.HttpListener listener, String umid) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/newPersonDetail.do");
        param.setMethod(0);
        param.addBodyParameter("UMID", umid);
        new HttpRequest(listener, param, SimplePersonPacket.class).run();
    }

    public String getLoginHost() {
        return ZNLiveSDK.getInstance().getLiveConfig().getLoginHost();
    }

    public String getServerHost() {
        return ZNLiveSDK.getInstance().getLiveConfig().getServerHost();
    }

    private Context getContext() {
        return ZNLiveSDK.getContext();
    }

    private String getVersion() {
        return "3.5.2";
    }
}
