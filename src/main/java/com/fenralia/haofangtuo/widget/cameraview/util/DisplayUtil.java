/*
 * Returns the display metrics of the context's resources, which give the screen's size in pixels
 * and its density.
 */
package com.fenralia.haofangtuo.widget.cameraview.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, for drawing over the camera preview.
 */
public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
