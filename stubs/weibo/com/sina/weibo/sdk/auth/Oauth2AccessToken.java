// Stand-in for the Sina Weibo SDK's access token (no registry serves it).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token, uid;
    private long expiresTime;

    /**
     * A null Bundle gives an empty token here, whose isSessionValid is false; the Weibo SDK's
     * parseAccessToken returns null instead.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (values != null) {
            t.token = values.getString("access_token");
            t.uid = values.getString("uid");
            String in = values.getString("expires_in");
            if (!TextUtils.isEmpty(in)) t.expiresTime = System.currentTimeMillis() + Long.parseLong(in) * 1000;
        }
        return t;
    }

    public boolean isSessionValid() { return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis(); }
    public String getToken() { return token; }
    public void setToken(String t) { token = t; }
    public String getUid() { return uid; }
    public void setUid(String u) { uid = u; }
    public long getExpiresTime() { return expiresTime; }
    public void setExpiresTime(long t) { expiresTime = t; }
}
