/*
 * Static store of one Context: setContext keeps the application context when there is one, else
 * the given context, and null clears it.
 */
package com.welvilio.agent.android.util;

import android.content.Context;

/** The application context the agent works with. */
public final class ContextHolder {
    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
