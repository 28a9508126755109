/*
 * A single shared instance owns one Reporter, which turns live-room events into named statistics
 * events with string parameters.
 */
package com.oblalio;

import android.content.Context;

import com.fenralia.haofangtuo.common.analytics.StatisHelper;

import java.util.HashMap;

/**
 * Reports what happens in the live rooms to the app's statistics.
 */
public class LiveStatsManager {
    private static LiveStatsManager sInstance;
    private final Reporter reporter = new Reporter();

    public static synchronized LiveStatsManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveStatsManager();
        }
        return sInstance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public static class Reporter {
        /**
         * A room was closed after duration seconds.
         */
        public void reportCloseRoom(Context context, String roomId, String duration) {
            // Both values go in as given, null included, under the keys room_id and duration.
            HashMap<String, String> params = new HashMap<>();
            params.put("room_id", roomId);
            params.put("duration", duration);
            // The event name is fixed, so every room close is counted under it.
            StatisHelper.onEventWithParams("KNOWLEDGE_CLOSE_ZB_ROOM", params);
        }
    }
}
