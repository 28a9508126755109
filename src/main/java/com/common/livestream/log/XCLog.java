/*
 * Both methods check the shared XCLogConfig switch on every call, so turning it off silences them
 * at once, and a null message prints as "null".
 */
package com.common.livestream.log;

import android.util.Log;

/** Logcat output of the live SDK, shown only while XCLogConfig.printLog() is on. */
public class XCLog {

    public static void log(String tag, String msg) {
        if (XCLogConfig.printLog()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        if (XCLogConfig.printLog()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
