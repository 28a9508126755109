package com.common.livestream.data;

import android.content.Context;

import com.common.livestream.env.Env;

/**
 * Reads and writes string, int and boolean settings in one private SharedPreferences file named by
 * PREFER_NAME. It takes the Context from Env rather than from the caller, so Env.setContext must
 * have run first; otherwise getContext() yields null and the call fails. Each write commits
 * synchronously.
 */
public class RtmpPreference extends BasePreference {

    private final static String PREFER_NAME = "RtmpPreference";

    public static void setProperties(String key, String value) {
        Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void setProperties(String key, int value) {
        Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static String getProperteis(String key) {
        // Unlike BasePreference.getString, a missing key gives an empty string, not null.
        return Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getIntProperteis(String key) {
        // Returns -1 when the key is missing.
        return Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static int getIntProperteis(String key, int defaultValue) {
        return Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
    
    public static void setBooleanProperties(String key, boolean value) {
        Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanProperteis(String key) {
        return Env.getContext().getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
