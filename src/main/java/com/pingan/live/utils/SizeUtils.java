/*
 * Converts dp to pixels, rounding by adding 0.5 before truncating: 10 dp at density 1.5 gives
 * 15.5, which truncates to 15.
 */
package com.pingan.live.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class SizeUtils {

    public static int dp2pix(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
