/*
 * A condition option carrying a user-chosen date range, kept in public fields as epoch
 * milliseconds that the filter panel writes.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An option for a date range of the user's own: its start and end (epoch milliseconds, 0 when
 * not set) are picked in the filter panel.
 */
public class DateSelectConditionItem extends NewConditionItem {

    public long startTime;
    public long endTime;

    public DateSelectConditionItem(NewConditionItem parent, int id, String name, long startTime, long endTime) {
        super(parent, id, name);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** The range as "yyyy-MM-dd,yyyy-MM-dd", or "" while it is not picked. */
    public String getInfo() {
        // An option that is selected but has only one end picked still gives "", for example
        // startTime set and endTime 0.
        if (!selected || startTime <= 0 || endTime <= 0) return "";
        // Locale.US keeps the digits ASCII whatever the device locale; the default time zone
        // applies.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(new Date(startTime)) + "," + format.format(new Date(endTime));
    }
}
