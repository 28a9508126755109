/*
 * Sends one UMeng event that carries the error code as a string under the key errorCode.
 */
package com.common.livestream.utils;

import android.content.Context;

import com.common.livestream.env.Env;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Reports a failed play to UMeng with its error code (event "live_play_error" unless named).
 */
public class UMengUtil {

    public static void onPlayEvent(Context context, String eventId, int errorCode) {
        // A null context falls back to the one from Env; if that is null too, nothing is sent and
        // no error is raised.
        Context ctx = context != null ? context : Env.getContext();
        if (ctx == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("errorCode", String.valueOf(errorCode));
        MobclickAgent.onEvent(ctx, eventId != null ? eventId : "live_play_error", map);
    }
}
