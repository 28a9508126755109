/*
 * Formats millisecond timestamps and dates as text and parses text back into dates. A new
 * SimpleDateFormat is created for each call, so no formatter is shared between threads.
 */
package com.fenralia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析（毫秒时间戳）
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String format(long millis, String pattern) {
        // Locale.CHINA fixes month and day names. The time zone is the device default, so the same
        // millis can print as different days on devices in different zones.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(Date date, String pattern) {
        return format(date.getTime(), pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    /** Returns null when the text does not match the pattern. */
    public static Date parseDate(String date, String pattern) {
        try {
            // A null text throws instead of returning null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
