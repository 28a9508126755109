/*
 * Int bounds for picker minutes, hours, days, months and years, plus a zero-padding format:
 * String.format with "%02d" turns 5 into "05" and leaves 12 as "12".
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.utils;

public class PickerContants {

    // minite
    public static final int MIN_MINUTE = 0;
    public static final int MAX_MINUTE = 59;

    // hour
    public static final int MIN_AMPM = 0;
    public static final int MIN_HOUR = 0;
    public static final int MAX_HOUR = 23;

    // day
    public static final int MIN_DAY = 1;

    // month
    public static final int MIN_MONTH = 1;
    public static final int MAX_MONTH = 12;

    // year
    public static final int DEFAULT_MIN_YEAR = 2016;
    public static final int YEAR_COUNT = 2;

    // format
    public static final String FORMAT = "%02d";
}
