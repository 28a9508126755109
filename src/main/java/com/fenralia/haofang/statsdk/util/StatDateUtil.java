/*
 * Formats epoch milliseconds with the given pattern, using the Chinese locale and the device time
 * zone. A new formatter is made per call because SimpleDateFormat is not thread-safe.
 */
package com.fenralia.haofang.statsdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StatDateUtil {

    public static String getDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
