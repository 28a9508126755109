/*
 * Replaces JSONArray.toString with a version that times the call, reports it to MethodConfig as
 * JSONArray/toString and returns the same text.
 */
package com.welvilio.agent.android.instrumentation;

import android.os.SystemClock;

import com.welvilio.lifecycle.MethodConfig;

import org.json.JSONArray;

/** JSON writing timed for the agent. */
public final class JSONArrayInstrumentation {
    public static String toString(JSONArray json) {
        long t = SystemClock.uptimeMillis();
        String s = json.toString();
        MethodConfig.recordMethod("JSONArray/toString", t, SystemClock.uptimeMillis());
        return s;
    }
}
