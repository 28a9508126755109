/*
 * Receives the broadcast sent when a locally built push notification is tapped. It unpacks the
 * parcelled message and hands it to the registered PushCallback.
 */
package com.pingan.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PaOnPushClickRecevier extends BroadcastReceiver {

    private static final String TAG = "PaOnPushClickRecevier";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLogger.debug(TAG, "onReceive() called with: context = ["
                + context + "], intent = [" + intent + "]");

        // Only the click action set in PaPushMessageReceiver.buildNotification is handled, and the
        // message is read from the "data" extra stored there.
        if (intent != null && intent.getAction().equals("com.pingan.android.pushservice.action.onclick")) {
            PaPushMsgInfo pushMsgBean
                    = (PaPushMsgInfo) intent.getParcelableExtra("data");
            // The callback must already be set on PushCenter, because it is used without a null
            // check.
            PushCenter.getInstance().getCallback().onPushClicked(context, pushMsgBean);
        }
    }
}
