/*
 * Reads the screen height in pixels from the display metrics of the context's resources.
 */
package com.fenralia.haofangtuo.widget.cameraview.utils;

import android.content.Context;

/**
 * Screen sizes for the camera screens and popups.
 */
public class Utils {

    /** The screen's height in pixels. */
    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
