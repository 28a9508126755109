/*
 * Static helpers for the time picker: one compares a WheelCalendar's leading fields with a list of
 * ints, the other hides a group of views.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.utils;

import android.view.View;

import com.fenralia.haofangtuo.widget.timepickerdialog.data.WheelCalendar;

public class Utils {

    /**
     * Compares as many fields as units are given, in year, month, day, hour order, so units (2016,
     * 3) check year and month and ignore day and hour.
     */
    public static boolean isTimeEquals(WheelCalendar calendar, int... units) {

        switch (units.length) {
            case 1:
                return (calendar.year == units[0]);
            case 2:
                return (calendar.year == units[0] && calendar.month == units[1]);
            case 3:
                return (calendar.year == units[0] && calendar.month == units[1] && calendar.day == units[2]);
            case 4:
                return (calendar.year == units[0]
                    && calendar.month == units[1]
                    && calendar.day == units[2]
                    && calendar.hour == units[3]);
            // Zero units, or five or more, give false.
            default:
                return false;
        }
    }

    /**
     * GONE also drops the views from layout; a null entry throws.
     */
    public static void hideViews(View... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setVisibility(View.GONE);
        }
    }
}
