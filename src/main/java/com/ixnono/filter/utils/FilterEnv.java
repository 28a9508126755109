/*
 * Single entry point that passes the context to Forward_MResource before any filter needs its
 * resources.
 */
package com.ixnono.filter.utils;

import android.content.Context;

import com.ixnono.magicfilter.filter.advance.Forward_MResource;

/** Sets up the filter library: the context its filters find their resources in. */
public class FilterEnv {
    public static void init(Context context) {
        Forward_MResource.Init(context);
    }
}
