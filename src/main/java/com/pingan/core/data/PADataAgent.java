/*
 * Keeps process-wide static state: init stores the application context and onGPSLocation
 * overwrites the single last location, so only the newest fix is held.
 */
package com.pingan.core.data;

import android.content.Context;

import com.pingan.core.data.engine.GPSLocation;

/**
 * 数据采集入口: 保存应用上下文与最近一次定位
 */
public class PADataAgent {

    private static Context context;
    private static GPSLocation lastLocation;

    public static void init(Context ctx) {
        // Takes the application context so an Activity passed in is not held by the static field.
        context = ctx.getApplicationContext();
    }

    public static void onGPSLocation(GPSLocation location) {
        lastLocation = location;
    }
}
