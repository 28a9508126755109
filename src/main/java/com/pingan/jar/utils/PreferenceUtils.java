/*
 * Wraps Android SharedPreferences in static get and save helpers for int, long, String, float and
 * boolean values. Each call looks up its file anew through a context taken from ZNLiveSDK, so this
 * class caches nothing between calls. The overloads without an sp argument work on the default
 * file, while the others act on whatever SharedPreferences object the caller passes, for example
 * one returned by the guide or HTML accessors. Every save opens its own Editor, puts a single key
 * and commits it synchronously.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pingan.livesdk.ZNLiveSDK;

/**
 * Static helpers over SharedPreferences. The overloads without a SharedPreferences argument all
 * read and write the "prirora_pref" file; the overloads taking one work on any file the caller
 * passes, such as the guide or htmlSource files below.
 */
public class PreferenceUtils {

    /**
     * Name of the default file behind every overload that takes no sp argument; renaming it would
     * leave values already stored under the old name unread.
     */
    private static final String PREFERENCE_NAME = "prirora_pref";

    private static final String HTML_PREFERENCE_NAME = "htmlSource";

    private static final String GUIDE_PREFERENCE_NAME = "guide";

    /**
     * The KEY_ constants are only key names and nothing in this class reads them, so callers
     * choose the file and typed helper for each one. A getter throws ClassCastException when the
     * key was stored with another type, so each key should keep a single type.
     */
    public static final String KEY_WEKA_LEAD_SHOWED = "KEY_WEKA_LEAD_SHOWED";

    public static final String KEY_LOCAL_VERSION = "version";

    public static final String KEY_H5_VERSION = "HtmlVersion";

    public static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    public static final String KEY_TIPS_TIMES = "tips_times";

    public static final String KEY_OPERATE_ID = "operateId";
    /**
     * 存储动画是否展示过的key
     */
    public static final String KEY_SHOW_WLT_ANIMATION = "WANLITONG";


    /**
     * Android keeps one SharedPreferences instance per file name within the process, so repeated
     * calls here return the same loaded object. MODE_PRIVATE limits the file to this app.
     */
    public static SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences getGuideSharePreferences() {
        return getContext().getSharedPreferences(GUIDE_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences getHTMLSharePreferences() {
        return getContext().getSharedPreferences(HTML_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultVal when the key is absent from the default file; the default is not written
     * back.
     */
    public static int getIntVal(String key, int defaultVal) {
        return getSharedPreferences().getInt(key, defaultVal);
    }

    /**
     * commit() writes synchronously on the calling thread, so every save helper in this class
     * blocks until the disk write finishes.
     */
    public static void saveIntVal(String key, int value) {
        Editor edit = getSharedPreferences().edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static long getLongVal(String key, long defaultVal) {
        return getSharedPreferences().getLong(key, defaultVal);
    }

    public static void saveLongVal(String key, long value) {
        Editor edit = getSharedPreferences().edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * A null defaultVal is allowed and is returned as is when the key is missing.
     */
    public static String getStringVal(String key, String defaultVal) {
        return getSharedPreferences().getString(key, defaultVal);
    }

    /**
     * Passing a null value to putString removes the key, so a later getStringVal returns its
     * default.
     */
    public static void saveStringVal(String key, String value) {
        Editor edit = getSharedPreferences().edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void saveFloatVal(String key, float value) {
        Editor edit = getSharedPreferences().edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public static float getFloatVal(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    public static void saveBooleanVal(String key, boolean value) {
        Editor edit = getSharedPreferences().edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBooleanVal(String key, boolean defaultVal) {
        return getSharedPreferences().getBoolean(key, defaultVal);
    }

    // ================ other sharepreference with arguments defaultVal
    // ========================

    public static int getIntVal(SharedPreferences sp, String key,
                                int defaultVal) {
        // These sp overloads mirror the ones above but use the file the caller supplies; sp must
        // not be null.
        return sp.getInt(key, defaultVal);
    }

    /**
     * As with the default-file helpers, each call commits one key, so several keys saved in a row
     * are written as separate commits and not as one batch.
     */
    public static void saveIntVal(SharedPreferences sp, String key, int value) {
        Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static long getLongVal(SharedPreferences sp, String key,
                                  long defaultVal) {
        return sp.getLong(key, defaultVal);
    }

    public static void saveLongVal(SharedPreferences sp, String key, long value) {
        Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static String getStringVal(SharedPreferences sp, String key,
                                      String defaultVal) {
        return sp.getString(key, defaultVal);
    }

    public static void saveStringVal(SharedPreferences sp, String key,
                                     String value) {
        Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void saveFloatVal(SharedPreferences sp, String key,
                                    float value) {
        Editor edit = sp.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public static float getFloatVal(SharedPreferences sp, String key,
                                    float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public static void saveBooleanVal(SharedPreferences sp, String key,
                                      boolean value) {
        Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBooleanVal(SharedPreferences sp, String key,
                                        boolean defaultVal) {
        return sp.getBoolean(key, defaultVal);
    }

    /**
     * Every accessor resolves the context here at call time. ZNLiveSDK.getContext() must return a
     * non-null Context before any helper runs, otherwise getSharedPreferences throws a
     * NullPointerException.
     */
    private static Context getContext() {
        return ZNLiveSDK.getContext();
    }
}
