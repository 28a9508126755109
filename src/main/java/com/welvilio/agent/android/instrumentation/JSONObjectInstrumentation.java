/*
 * Times JSONObject.toString, reports the span to MethodConfig as JSONObject/toString, then returns
 * the text it produced.
 */
package com.welvilio.agent.android.instrumentation;

import android.os.SystemClock;

import com.welvilio.lifecycle.MethodConfig;

import org.json.JSONObject;

/** JSON writing timed for the agent. */
public final class JSONObjectInstrumentation {
    public static String toString(JSONObject json) {
        long t = SystemClock.uptimeMillis();
        String s = json.toString();
        MethodConfig.recordMethod("JSONObject/toString", t, SystemClock.uptimeMillis());
        return s;
    }
}
