/*
 * Receives the login result the page sends back. It copies the underscore-prefixed bundle fields
 * into a new UserInfo and posts it on the default EventBus for subscribers. Then, if the hosting
 * context is an InnerBrowserActivity, it finishes it.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.api.usercenter.user.UserInfo;
import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

import de.greenrobot.event.EventBus;

/**
 * bind 的回调, h5登录回调
 */
public class BindCallback extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle bundle) {
        UserInfo userInfo = new UserInfo();
        userInfo.setsMobile(bundle.getString("_sMobile") == null ? "" : bundle.getString("_sMobile"));
        // A missing _iUserID becomes -2. A value that is present but not numeric makes parseInt
        // throw NumberFormatException, which is not caught here.
        userInfo.setiUserID(Integer.parseInt(bundle.getString("_iUserID") == null ? "-2" : bundle.getString("_iUserID")));
        userInfo.setsHeadImgURL(bundle.getString("_sHeadImgURL") == null ? "" : bundle.getString("_sHeadImgURL"));
        userInfo.setsNickname(bundle.getString("_sNickname") == null ? "" : bundle.getString("_sNickname"));
        userInfo.setsToken(bundle.getString("_sToken") == null ? "" : bundle.getString("_sToken"));
        // These three use bundle.get plus String.valueOf, so non-string values are accepted and
        // turned into text; missing ones become "".
        userInfo.setSsoTicket(String.valueOf(bundle.get("_ssoTicket") == null ? "" : bundle.get("_ssoTicket")));
        userInfo.setSessionSecret(String.valueOf(bundle.get("_sessionSecret") == null ? "" : bundle.get("_sessionSecret")));
        userInfo.setMamcId(String.valueOf(bundle.get("_mamcId") == null ? "" : bundle.get("_mamcId")));
        EventBus.getDefault().post(userInfo);
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).finish();
        }
    }
}
