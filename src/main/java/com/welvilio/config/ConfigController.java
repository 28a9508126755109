/*
 * Runs configuration messages on a dedicated handler thread and keeps values that must persist in
 * a private SharedPreferences file. The thread starts lazily on the first getHandler call, which
 * builds a ConfigHandler on its looper; quit stops the thread only if that has happened. The
 * static helpers store an array twice, as a string set under the key and as comma-joined text
 * under the key plus "Legacy". Until an application Context is available, every helper writes
 * nothing and reads null or 0.
 */
package com.welvilio.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.agent.android.util.NamedHandlerThread;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs the agent's configuration and upload messages on their own thread, and keeps the values
 * that must survive a restart (collector addresses, exit time, module switches).
 */
public final class ConfigController {
    private static final String PREFS = "WelvilioConfig";
    final AgentContext context;
    final Logger logger = LoggerFactory.getLogger();
    long requestTime;
    private final NamedHandlerThread thread = new NamedHandlerThread("ConfigHandler");
    private Handler handler;

    public ConfigController(AgentContext context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first callers start the thread only once; starting a Thread
     * twice throws IllegalThreadStateException.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            thread.start();
            handler = new ConfigHandler(this, thread.getLooper());
        }
        return handler;
    }

    public synchronized void quit() {
        // Without a handler the thread was never started, so there is nothing to stop.
        if (handler != null) thread.quitSafely();
    }

    private static SharedPreferences prefs() {
        Context c = ContextHolder.getContext();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String[] readStringArray(String key) {
        SharedPreferences p = prefs();
        // A Set keeps no order, so the returned array is in arbitrary order; the legacy text keeps
        // the saved order.
        Set<String> set = p == null ? null : p.getStringSet(key, null);
        return set == null ? null : set.toArray(new String[0]);
    }

    /** The same list stored as one comma-separated text. */
    public static String[] readStringArrayLegacy(String key) {
        SharedPreferences p = prefs();
        String s = p == null ? null : p.getString(key + "Legacy", null);
        // An empty stored string gives an empty array rather than {""}, which "".split(",") would
        // return; for example, "a,b" gives {"a","b"}.
        return s == null ? null : s.length() == 0 ? new String[0] : s.split(",");
    }

    public static void saveStringArray(String key, String[] values) {
        SharedPreferences p = prefs();
        if (p == null) return;
        StringBuilder sb = new StringBuilder();
        // values must be non-null. Duplicates collapse in the set but stay in the text: for
        // example, {"a","a"} stores the set {a} and the text "a,a".
        Set<String> set = new HashSet<String>();
        for (String v : values) {
            set.add(v);
            sb.append(sb.length() > 0 ? "," : "").append(v);
        }
        // commit writes synchronously, so the calling thread waits for the disk write.
        p.edit().putStringSet(key, set).putString(key + "Legacy", sb.toString()).commit();
    }

    public static void saveLong(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putLong(key, value).commit();
    }

    public static long getLong(String key) {
        SharedPreferences p = prefs();
        // A missing key and a missing Context both read as 0.
        return p == null ? 0L : p.getLong(key, 0L);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putBoolean(key, value).commit();
    }
}
