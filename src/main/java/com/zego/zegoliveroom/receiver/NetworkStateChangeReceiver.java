/*
 * Passes each broadcast it receives to the NetworkStateListener given at construction, ignoring
 * the context and intent; with a null listener, broadcasts do nothing.
 */
package com.zego.zegoliveroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zego.zegoliveroom.d.NetworkStateListener;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    private NetworkStateListener listener;

    public NetworkStateChangeReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null)
            listener.onNetworkStateChanged();
    }
}
