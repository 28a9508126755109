// Stand-in for the Sina Weibo SDK's single sign-on (no registry serves it): there is no Weibo client or sign-in server here, so sign-in fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo info) { }
    /**
     * Fails at once; the real SDK answers later through authorizeCallBack.
     */
    public void authorize(WeiboAuthListener l) { l.onWeiboException(new WeiboException("no Weibo sign-in service")); }
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) { }
}
