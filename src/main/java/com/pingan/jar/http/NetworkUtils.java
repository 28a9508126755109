/*
 * Reports whether a connected active network exists, reading it through the ZNLiveSDK context.
 */
package com.pingan.jar.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pingan.livesdk.ZNLiveSDK;

public class NetworkUtils {

    public static boolean isNetworkConnected() {
        Context context = ZNLiveSDK.getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false when the context, the service or an active network is missing.
        return info != null && info.isConnected();
    }
}
