/*
 * Static helpers that each read or write one typed value in a named, app-private SharedPreferences
 * file, opening the file by name on every call so that subclasses pass only a Context, a file name
 * and a key. Every write goes through an editor and commit(), which saves synchronously on the
 * calling thread; the boolean result of commit() is discarded. Getters without a default fall back
 * to fixed values: null for strings, 0 for long, -1 for int, false for boolean and 0.0F for float.
 */
package com.common.livestream.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preference基类
 */
public class BasePreference {

    /**
     * Because commit() finishes before this returns, a getString on the same file and key right
     * afterwards sees the new value.
     */
    protected static void saveString(Context context, String prefName, String key,
                                     String value) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    protected static String getString(Context context, String prefName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // Returns null when the key is absent; reading a key that was stored with another type
        // makes SharedPreferences throw ClassCastException.
        return settings.getString(key, null);
    }

    protected static String getString(Context context, String prefName, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    protected static void saveLong(Context context, String prefName, String key,
                                   long value) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    protected static long getLong(Context context, String prefName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // A missing key reads as 0, which looks the same as a stored 0.
        return settings.getLong(key, 0);
    }

    protected static void saveInt(Context context, String prefName, String key,
                                  int value) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    protected static int getInt(Context context, String prefName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // A missing key reads as -1, so a stored -1 cannot be told apart from no value; the
        // overload below lets the caller choose the fallback.
        return settings.getInt(key, -1);
    }

    protected static int getInt(Context context, String prefName, String key,
                                int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    protected static void saveBoolean(Context context, String prefName,
                                      String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    protected static boolean getBoolean(Context context,
                                        String prefName,
                                        String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    protected static boolean getBoolean(Context context,
                                        String prefName,
                                        String key,
                                        boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    protected static void saveFloat(Context context, String prefName, String key,
                                    float value) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    protected static float getFloat(Context context, String prefName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // A missing key reads as 0.0F.
        return settings.getFloat(key, 0.0F);
    }

    protected static void remove(Context context, String prefName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // Deletes only this key; the other keys in the file stay, and removing an absent key
        // changes nothing.
        settings.edit().remove(key).commit();
    }

    protected static void clear(Context context, String prefName) {
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // Empties every key in the named file, not only the keys this class wrote.
        settings.edit().clear().commit();
    }
}
