/*
 * Keeps the push SDK's process-wide Context. Storing the application context instead of the one
 * passed avoids holding on to an Activity. The field is null until set, and passing null clears
 * it.
 */
package com.pingan.stream;

import android.content.Context;

/**
 * The application context the push SDK works in.
 */
public class AppContext {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
