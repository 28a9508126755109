// Stand-in for the Sina Weibo SDK's app credentials for sign-in (no registry serves it).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    final String appKey, redirectUrl, scope;
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) { this.appKey = appKey; this.redirectUrl = redirectUrl; this.scope = scope; }
}
