/*
 * Reads the current display metrics on each call, so the values follow rotation. getScreenRate
 * divides height by width: 1920 by 1080 gives about 1.78 in portrait and about 0.56 in landscape.
 * dip2px rounds by adding 0.5 before truncating.
 */
package com.pingan.live.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size and its height/width ratio, and dp to pixels.
 */
public class DisplayUtil {

    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        return (float) p.y / (float) p.x;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
