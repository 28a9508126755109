/*
 * Resolves "R.type.name" strings to resource ids in the app's own package.
 */
package com.fenralia.util;

import android.content.Context;

/**
 * 按名字查资源 id，名字写作 "R.type.name"
 */
public class ResourceUtil {

    /** Returns 0 when the name is malformed or no such resource exists. */
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        if (parts.length != 3) return 0;
        // For "R.drawable.icon" this looks up the name "icon" of type "drawable". The leading
        // segment is not checked.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
