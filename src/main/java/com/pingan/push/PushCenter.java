/*
 * Process-wide singleton that holds the app's PushCallback, persists the registration ids in
 * PushPreferences and starts the push SDK. setCallback must run before startPushService2 and
 * before any receiver or PushLogger call, because callers dereference getCallback without a null
 * check.
 */
package com.pingan.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;

public class PushCenter {

    private static final String TAG = "c";
    private static PushCenter instance;
    private PushCallback callback;

    private PushCenter() {

    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer check from each constructing one.
     */
    public static PushCenter getInstance() {
        if (null == instance) {
            synchronized (PushCenter.class) {
                if (null == instance) {
                    instance = new PushCenter();
                }
            }
        }
        return instance;
    }

    public PushCallback getCallback() {
        return callback;
    }

    public void setCallback(PushCallback callback) {
        this.callback = callback;
    }

    /**
     * Two separate commits, one per key, each written through PushPreferences.
     */
    public void saveRegistration(Context context, String baiduId, String channelId) {
        PushPreferences.getInstance(context).putValue("pingan_push_baidu_id", baiduId);
        PushPreferences.getInstance(context).putValue("pingan_push_channel_id", channelId);
    }

    /**
     * Returns "" when nothing has been saved, following PushPreferences.getValue.
     */
    public String getBaiduId(Context context) {
        return PushPreferences.getInstance(context).getValue("pingan_push_baidu_id");
    }

    public String getChannelId(Context context) {
        return PushPreferences.getInstance(context).getValue("pingan_push_channel_id");
    }

    public void startPushService2(Context context) {
        String pushKey = getCallback().getPushKey();

        // the push key itself is kept out of the log
        PushLogger.debug(TAG, "startPushService() called with: " + "paPushKey = [***]");

        // The application context is passed so the SDK does not keep a short-lived Activity or
        // Service context.
        PushManager.startWork(context.getApplicationContext(), 0, pushKey);
    }
}
