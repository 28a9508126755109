/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * finds the device's first IPv4 address by walking the network interfaces. Every connectivity
 * check goes through activeInfo, so a missing service and no active network both read as
 * disconnected. The other boolean methods are aliases or negations of isNetworkAvailable.
 */
package com.fenralia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态与本机 IP
 */
public class NetworkUtil2 {

    /**
     * Returns null when the connectivity service is unavailable or no network is active, and
     * callers treat that null as offline.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkDisconnected(Context context) {
        return !isNetworkAvailable(context);
    }

    public static boolean isNetworkError(Context context) {
        return !isNetworkAvailable(context);
    }

    /**
     * Wi-Fi counts only when it is the active network and connected, so a device that has joined
     * Wi-Fi while another network is active returns false.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The first non-loopback IPv4 address of this device, or "" when there is none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A four-byte address is IPv4, so IPv6 entries are skipped, and the first
                    // match in interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("NetworkUtil2", String.valueOf(e));
        }
        return "";
    }

    public static String getIp() {
        return getIpAddress();
    }
}
