/*
 * Classifies the screen by its configured size class, not by its pixels or density.
 */
package com.pingan.av.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the device the live room runs on.
 */
public class PhoneStatusTools {

    /** a large or extra-large screen */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits; the constants rise from small to extra-large, so
        // large and extra-large count while normal, small and undefined do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
