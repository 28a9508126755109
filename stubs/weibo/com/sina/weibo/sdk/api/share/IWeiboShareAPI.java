// Stand-in for the Sina Weibo SDK's share API (no registry serves it).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();
    boolean isWeiboAppInstalled();
    boolean isWeiboAppSupportAPI();
    int getWeiboAppSupportAPI();
    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
