/*
 * A single shared helper that reports whether the active network is connected, using the
 * application context stored by init.
 */
package com.fenralia.http.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkHelper {

    private static final NetworkHelper INSTANCE = new NetworkHelper();
    private Context context;

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        // Before init, or with no active network, the result is false rather than an exception.
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
