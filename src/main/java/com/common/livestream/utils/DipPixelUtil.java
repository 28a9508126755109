/*
 * Multiplies by the display density and rounds by adding 0.5 before truncating, so 10 dp at
 * density 2.75 gives 28.
 */
package com.common.livestream.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DipPixelUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
