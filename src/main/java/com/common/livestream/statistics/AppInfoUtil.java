/*
 * Prefers Settings.Secure.ANDROID_ID. When that is empty, it reads an id stored in the private
 * "livestream_peer" preferences, creating and saving one the first time, so the value stays the
 * same across calls and launches.
 */
package com.common.livestream.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id of this device in the live SDK's requests and statistics: the Android id, or a random
 * id kept in preferences where there is none.
 */
public class AppInfoUtil {

    public static String getPeerID(Context context) {
        // A null context gives "" instead of an exception.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("livestream_peer", Context.MODE_PRIVATE);
        id = sp.getString("peer_id", null);
        if (id == null) {
            // Removing the dashes leaves 32 hex digits; apply saves in the background, and later
            // reads in this process already see the new value.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("peer_id", id).apply();
        }
        return id;
    }
}
