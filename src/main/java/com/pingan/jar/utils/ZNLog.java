/*
 * Wraps android.util.Log behind a flag; isPrd is false and nothing in this class assigns it, so
 * every call logs, except e with a null message. init reads the SDK config tag and changes no
 * state.
 */
package com.pingan.jar.utils;

import android.util.Log;

import com.pingan.livesdk.ZNLiveSDK;

public class ZNLog {
    private static final String TAG = "ZNLog";
    /**
     * When true, every method here logs nothing.
     */
    private static boolean isPrd = false;

    public static void init() {
        String cTag = ZNLiveSDK.getInstance().getLiveConfig().getConfigTag();

        if (cTag == null) {
            return;
        }
    }

    public static void e(String tag, String msg) {
        if (!isPrd && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!isPrd) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (!isPrd) {
            Log.w(tag, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (!isPrd) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * Debug messages go out at info level.
     */
    public static void d(String tag, String msg) {
        if (!isPrd) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!isPrd) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (!isPrd) {
            Log.v(tag, msg);
        }
    }

    public static void wtf(String tag, String msg) {
        if (!isPrd) {
            Log.wtf(tag, msg);
        }
    }

    /**
     * All stack traces share the ZNLog tag at warning level, whatever class caught them.
     */
    public static void printStacktrace(Throwable tr) {
        if (!isPrd) {
            Log.w(TAG, tr);
        }
    }

}
