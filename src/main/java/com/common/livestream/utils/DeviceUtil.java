/*
 * Every method reads Env.getContext() when it is called and uses it without checking for null, so
 * these methods need Env to hold a context first.
 */
package com.common.livestream.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.common.livestream.env.Env;

/**
 * Screen, status bar and network operator of the device the live SDK runs on (Env's context).
 */
public class DeviceUtil {

    public static int getScreenWidth() {
        return Env.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Env.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** the system status bar's height, 0 where the system names none */
    public static int getStatusHeight() {
        Context context = Env.getContext();
        // getIdentifier returns 0 when the framework has no such dimension, which leads to the 0
        // fallback; the size comes back in pixels for the current density.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** name of the mobile network operator, "" when unknown */
    public static String getProviders() {
        TelephonyManager tm = (TelephonyManager) Env.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator name both give "".
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
