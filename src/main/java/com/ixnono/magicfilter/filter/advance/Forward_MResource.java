/*
 * Keeps one static application context for loading filter resources, and getContext returns null
 * until Init has run with a non-null context.
 */
package com.ixnono.magicfilter.filter.advance;

import android.content.Context;

/**
 * The context the filters load their resources (shaders, lookup images) from; Init(null)
 * lets it go.
 */
public class Forward_MResource {
    private static Context sContext;

    public static void Init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
