/*
 * Static store of the member id and user info attached to network records, plus helpers that map
 * and test the device network.
 */
package com.welvilio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvilio.agent.android.util.ContextHolder;

/** The user and network details attached to every network record. */
public final class NetworkUtils2 {
    /**
     * Volatile so values set on one thread are seen by the threads that read them.
     */
    private static volatile String memberId;
    private static volatile String userInfo;

    public static void setMemberId(String id) {
        memberId = id;
    }

    public static String getMemberId() {
        return memberId;
    }

    /** Key/value text the web page set for the user. */
    public static void setUserInfo(String info) {
        userInfo = info;
    }

    public static String getKeyValue() {
        return userInfo;
    }

    /** System network type (ConnectivityManager) to the collector's access mode: 1 wifi, 2 mobile, 0 none, 3 other. */
    public static int mapAccessMode(int systemType) {
        switch (systemType) {
            // ConnectivityManager uses 1 for wifi and 0 for mobile; any other type, such as 9,
            // falls to 3.
            case 1: return 1;
            case 0: return 2;
            case -1: return 0;
            default: return 3;
        }
    }

    public static boolean isNetworkAvailable() {
        Context c = ContextHolder.getContext();
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no context, no manager, or no active connected network.
        return n != null && n.isConnected();
    }
}
