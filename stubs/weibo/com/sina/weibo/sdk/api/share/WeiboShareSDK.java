// Stand-in for the Sina Weibo SDK's share API factory (no registry serves it): no Weibo client is installed on this host, so nothing can be shared.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() { return false; }
            public boolean isWeiboAppInstalled() { return false; }
            public boolean isWeiboAppSupportAPI() { return false; }
            public int getWeiboAppSupportAPI() { return -1; }
            public boolean sendRequest(Activity a, SendMessageToWeiboRequest r) { return false; }
            public boolean sendRequest(Activity a, SendMultiMessageToWeiboRequest r) { return false; }
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response h) { return false; }
        };
    }
}
