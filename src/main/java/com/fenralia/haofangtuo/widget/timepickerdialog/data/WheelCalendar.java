/*
 * Splits epoch milliseconds into date and time fields in the default time zone, and hourOfDay
 * turns either hour form back into the 24-hour form.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.data;

import java.util.Calendar;

/**
 * A time split into the picker's units: month 1-12; hour 0-23 with am_pm 0, or 0-11 with am_pm
 * 0 (AM) / 1 (PM) in 12-hour form. noRange marks a time of 0, meaning "no bound".
 */
public class WheelCalendar {

    public int year, month, day, hour, minute, am_pm;

    private boolean noRange;

    public WheelCalendar(long millseconds, boolean is12TimeFormat) {
        // Only exactly 0 means no bound, and every field then stays 0. Negative times are split
        // like any other.
        if (millseconds == 0) {
            noRange = true;
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        year = calendar.get(Calendar.YEAR);
        // Calendar counts months from 0, so January becomes 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        minute = calendar.get(Calendar.MINUTE);
        if (is12TimeFormat) {
            hour = calendar.get(Calendar.HOUR);
            am_pm = calendar.get(Calendar.AM_PM);
        } else {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        }
    }

    public boolean isNoRange() {
        return noRange;
    }

    /** The hour in 24-hour form, whichever form it was taken in. */
    public int hourOfDay() {
        // In 12-hour form, 3 PM is hour 3 with am_pm 1, giving 15. In 24-hour form am_pm stays 0,
        // so the hour is returned as is.
        return hour + am_pm * 12;
    }
}
