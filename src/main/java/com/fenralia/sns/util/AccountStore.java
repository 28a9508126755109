/*
 * Keeps one process-wide store that saves objects as JSON strings, under keys the caller chooses,
 * in a private preferences file, and reads them back into a requested class.
 */
package com.fenralia.sns.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 按平台保存授权账号(JSON, SharedPreferences).
 */
public final class AccountStore {
    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        prefs = context.getSharedPreferences("sns_account_store", Context.MODE_PRIVATE);
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept when there is one, so the singleton does not hold on
            // to an activity; later calls ignore their context.
            instance = new AccountStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void save(String key, Object account) {
        // Saving null writes a null string, which removes the key, so a later load returns null.
        prefs.edit().putString(key, account == null ? null : JSON.toJSONString(account)).apply();
    }

    public <T> T load(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        if (json == null) return null;
        // Stored text that no longer parses into the type gives null instead of an exception.
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
