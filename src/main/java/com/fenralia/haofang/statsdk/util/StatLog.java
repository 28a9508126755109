/*
 * Writes verbose log lines only while StaticsConfig.DEBUG is true.
 */
package com.fenralia.haofang.statsdk.util;

import android.util.Log;

import com.fenralia.haofang.statsdk.constants.StaticsConfig;

/**
 * 统计日志, 仅调试模式输出
 */
public class StatLog {

    public static boolean isDebug() {
        return StaticsConfig.DEBUG;
    }

    public static void v(String tag, String msg) {
        // The flag is read on every call, so switching it at runtime takes effect at once.
        if (isDebug()) {
            Log.v(tag, msg);
        }
    }
}
