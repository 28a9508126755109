/*
 * Static helper that asks ConnectivityManager whether an active network exists and is available.
 */
package com.fenralia.imagelibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvilio.agent.android.instrumentation.Instrumented;


/**
 * @desc 网络诊断相关的工具类
 */

@Instrumented
public class NetworkUtils2 {
    public static int NET_TYPE_1 = 1;
    public static int NET_TYPE_2 = 2;
    public static int NET_TYPE_3 = 3;
    public static int NET_TYPE_4 = 4;
    private static int TIMEOUT_MS = 3000;

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A missing connectivity service and no active network both count as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isAvailable only says a connection is possible, not that one is established or reaches
        // the internet.
        return !(networkInfo == null || !networkInfo.isAvailable());
    }

}
