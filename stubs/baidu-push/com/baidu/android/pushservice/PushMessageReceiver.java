// Stand-in for the Baidu Push SDK's PushMessageReceiver (no registry serves it): the callbacks a push receiver overrides; no push server delivers to it.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * The body is empty here, so no broadcast reaches the callbacks below; the Baidu Push SDK's
     * onReceive dispatches its push broadcasts to them.
     */
    @Override public void onReceive(Context context, Intent intent) { }
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);
    public abstract void onUnbind(Context context, int errorCode, String requestId);
    public abstract void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId);
    public abstract void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId);
    public abstract void onListTags(Context context, int errorCode, List tags, String requestId);
    public abstract void onMessage(Context context, String message, String customContentString);
    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);
    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);
}
