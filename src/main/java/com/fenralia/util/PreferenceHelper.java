/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed getters and
 * putters. Each put opens its own editor and saves with apply, so readers see the value at once
 * while the disk write happens in the background. A string list is stored as one JSON string under
 * its key and is parsed back on read.
 */
package com.fenralia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用级 SharedPreferences 读写，全进程一个实例
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "hft_preferences";

    private static PreferenceHelper sInstance;

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        // Holding the application context keeps the singleton from retaining whichever Activity
        // asked for it first.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. Later calls ignore the
     * context they pass.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceHelper(context);
        }
        return sInstance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** The list is kept as a JSON array under the key. */
    public void putStringList(String key, List<String> list) {
        // A null list is stored as "", which getStringList reads back as an empty list.
        putString(key, list == null ? "" : JSON.toJSONString(list));
    }

    public ArrayList<String> getStringList(String key) {
        String json = getString(key);
        // An absent key reads as "" and skips parsing, and a null result from the parser also ends
        // as an empty list.
        List<String> list = json.length() == 0 ? null : JsonUtil.parseArray(json, String.class);
        // The result is always a new ArrayList, so callers may change it without affecting the
        // stored string.
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
