/*
 * Takes the login results that the page passes as query parameters, builds a usercenter UserInfo
 * from them, posts it on the default EventBus, and then closes the hosting InnerBrowserActivity.
 * Subscribers receive the object before the page closes, and no reply goes to the callback.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.net.Uri;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * funciton: 接收H5登录结果并发送用户信息
 *
 */

public class SsoLoginHandler extends JsBridgeHandler {


    public SsoLoginHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {

        // Written fully qualified because this package has its own class named UserInfo.
        com.fenralia.haofangtuo.api.usercenter.user.UserInfo userInfo = new com.fenralia.haofangtuo.api.usercenter.user.UserInfo();


        Uri requestUri = Uri.parse(json);
        // Each missing string parameter becomes an empty string, so the setters never receive
        // null.
        userInfo.setsMobile(requestUri.getQueryParameter("_sMobile") == null ? "" : requestUri.getQueryParameter("_sMobile"));
        // A missing _iUserID defaults to -2; a value that is present but not numeric makes
        // parseInt throw NumberFormatException before anything is posted.
        userInfo.setiUserID(Integer.parseInt(requestUri.getQueryParameter("_iUserID") == null ? "-2" : requestUri.getQueryParameter("_iUserID")));
        userInfo.setsHeadImgURL(requestUri.getQueryParameter("_sHeadImgURL") == null ? "" : requestUri.getQueryParameter("_sHeadImgURL"));
        userInfo.setsNickname(requestUri.getQueryParameter("_sNickname") == null ? "" : requestUri.getQueryParameter("_sNickname"));
        userInfo.setsToken(requestUri.getQueryParameter("_sToken") == null ? "" : requestUri.getQueryParameter("_sToken"));
        userInfo.setSsoTicket(String.valueOf(requestUri.getQueryParameter("_ssoTicket") == null ? "" : requestUri.getQueryParameter("_ssoTicket")));
        userInfo.setSessionSecret(String.valueOf(requestUri.getQueryParameter("_sessionSecret") == null ? "" : requestUri.getQueryParameter("_sessionSecret")));
        userInfo.setMamcId(String.valueOf(requestUri.getQueryParameter("_mamcId") == null ? "" : requestUri.getQueryParameter("_mamcId")));

        EventBus.getDefault().post(userInfo);
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).finish();
        }
    }
}
