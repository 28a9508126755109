/*
 * Gates logcat output behind one static debug flag and also answers version and OS-level
 * questions. init sets the flag from the app's debuggable build flag, and setDebug can override it
 * at any time. Until either runs the flag is false, so all logging stays silent. The many logging
 * names lead into debug, info and error, and the release checks are the inverse of the flag.
 */
package com.fenralia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

/**
 * 日志工具：debug 开关、版本信息和系统版本判断
 */
public class LogUtil {

    /**
     * Characters per piece in printLong.
     */
    private static final int MAX_LEN = 3000;

    private static boolean debug = false;

    /** Debug follows the app's debuggable flag until the backdoor switch changes it. */
    public static void init(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isRelease() {
        return !debug;
    }

    public static boolean isReleaseBuild() {
        return isRelease();
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text null, since Log rejects a null
        // message.
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    /** Logcat cuts long lines, so the text is written in pieces. */
    public static void printLong(String msg) {
        if (!debug || msg == null) return;
        // Example: 7000 characters print as pieces of 3000, 3000 and 1000.
        for (int i = 0; i < msg.length(); i += MAX_LEN) {
            Log.d("LogUtil", msg.substring(i, Math.min(msg.length(), i + MAX_LEN)));
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for a failed package lookup.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package data only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Same check as hasHoneycomb: API 11 and up.
     */
    public static boolean supportsNewClipboard() {
        return hasHoneycomb();
    }

    public static boolean isApiAtLeast16() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
