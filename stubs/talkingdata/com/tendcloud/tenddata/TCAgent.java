// Stand-in for TalkingData's TCAgent analytics entry point (no registry serves it): accepts the calls and sends nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public class TCAgent {
    public static void init(Context c) { }
    public static void init(Context c, String appId, String channel) { }
    public static void onEvent(Context c, String id) { }
    public static void onEvent(Context c, String id, String label) { }
    public static void onEvent(Context c, String id, String label, Map<String, Object> map) { }
    public static void onPageStart(Context c, String page) { }
    public static void onPageEnd(Context c, String page) { }
    public static void onResume(Activity a) { }
    public static void onPause(Activity a) { }
    public static void onError(Context c, Throwable t) { }
    /**
     * Ignores the flag, whereas TalkingData's agent reports uncaught exceptions when it is true.
     */
    public static void setReportUncaughtExceptions(boolean b) { }
    public static void setUserId(Context c, String id) { }
}
