// Stand-in for the QQ open SDK's Tencent entry point (no registry serves it): keeps the session values; no QQ client is reached.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class Tencent {
    private String openId, accessToken, expiresIn;
    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }
    public void setAccessToken(String token, String expiresIn) { accessToken = token; this.expiresIn = expiresIn; }
    public void setOpenId(String openId) { this.openId = openId; }
    /**
     * Always false and passes nothing on, whereas the SDK hands QQ's login and share results to
     * their listeners.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }
}
