/*
 * Keeps one process-wide wrapper around the private preferences file statsdk, and reads and writes
 * booleans and strings in it. The first call to getInstance fixes the file, and the context passed
 * in later calls is ignored.
 */
package com.fenralia.haofang.statsdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计模块的 SharedPreferences 读写
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;
    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        // Using the application context keeps the singleton from holding an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences("statsdk", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads calling it for the first time cannot build two instances.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; the new value can be read from this instance
        // right away.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Returns an empty string, not null, for a missing key.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
