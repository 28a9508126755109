package com.zego.zegoliveroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zego.zegoliveroom.d.b;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    private b a;

    /**
     * The listener may be null, in which case broadcasts are ignored.
     */
    public NetworkStateChangeReceiver(b listener) {
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every received broadcast is forwarded without inspecting the intent.
        if (a != null)
            a.a();
    }
}
