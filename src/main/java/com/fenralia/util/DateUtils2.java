/*
 * Formats appointment times as a date with hours and minutes, and voice lengths as minutes and
 * seconds.
 */
package com.fenralia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 预约时间与语音时长的显示格式
 */
public class DateUtils2 {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Seconds as m:ss. */
    public static String formatDuration(long seconds) {
        // Example: 125 seconds gives 2:05.
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }
}
