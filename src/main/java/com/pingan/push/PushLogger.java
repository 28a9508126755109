/*
 * Writes debug log lines only when the callback's isDebug returns true, so the callback must
 * already be set.
 */
package com.pingan.push;

import android.util.Log;

public class PushLogger {
    public static void debug(String tag, String msg) {
        if (PushCenter.getInstance().getCallback().isDebug()) {
            Log.d("pushlibrary：" + tag, msg);
        }
    }
}
