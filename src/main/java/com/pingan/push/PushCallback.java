/*
 * Hooks the host app supplies to the push code: configuration values such as the key, sound, icon
 * and debug switch, message parsing, and notices for registration, posted notifications and taps.
 */
package com.pingan.push;

import android.content.Context;

public interface PushCallback {

    String getPushKey();

    String getSoundUri(Context context);

    boolean isDebug();

    boolean isNotificationEnabled(Context context);

    int getSmallIconRes();

    void registerDevice(Context context, String baiduId, String channelId);

    PaPushMsgInfo parseMessage(String message);

    void markNotified(Context context);

    void onPushClicked(Context context, PaPushMsgInfo pushMsgBean);
}
