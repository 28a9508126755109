/*
 * Wraps android.util.Log for the OCR library: debug, info and log print only while debugEnabled is
 * true, and error always prints.
 */
package com.pingan.ocft.ocrlib.camera;

import android.util.Log;

/** The OCR library's log: debug and info lines only while debugEnabled (set for staging). */
public class Logger {
    public static boolean debugEnabled = false;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * log is the same as debug, so it is silent while debugEnabled is false.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
