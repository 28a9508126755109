/*
 * Debug helpers that write to logcat only while LogUtil reports debug mode, plus the app's version
 * name and Android version checks. Every log method reads the switch again on each call, so
 * turning debug on or off takes effect at once.
 */
package com.melbetor.android.library.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fenralia.util.LogUtil;
import com.melbetor.android.library.util.logger.Logger;

/**
 * 开发调试工具：debug 开关（与 LogUtil 同一个）、调试日志、版本名和系统版本判断
 */
public class DevUtil {

    /** Results are logged as plain lines; formatted JSON output through Logger is off. */
    private static final boolean LOGGER_FORMAT = false;

    public static boolean isDebug() {
        return LogUtil.isDebug();
    }

    public static boolean isLoggerFormat() {
        return LOGGER_FORMAT;
    }

    public static void json(String json) {
        if (isDebug()) Logger.json(json);
    }

    /**
     * String.valueOf turns a null message into the text "null", so Log never receives a null.
     */
    public static void v(String tag, String msg) {
        if (isDebug()) Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug()) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug()) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug()) Log.e(tag, String.valueOf(msg));
    }

    public static String getAppVersionName(Context context) {
        return LogUtil.getVersionName(context);
    }

    /**
     * Each check compares the running SDK level with the named release: true on that release and
     * on every later one.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Android 4.2 is the JELLY_BEAN_MR1 level.
     */
    public static boolean hasJellyBean4_2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasLOLLIPOP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
