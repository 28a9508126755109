/*
 * Reads the current resource configuration to tell portrait from landscape.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    /** 是否竖屏 */
    public static boolean isScreenPort(Context context) {
        // An undefined orientation also counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
