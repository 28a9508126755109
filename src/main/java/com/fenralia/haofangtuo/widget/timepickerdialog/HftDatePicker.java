package com.fenralia.haofangtuo.widget.timepickerdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

import java.util.Calendar;
import java.util.Locale;

import cn.aigestudio.datepicker.cons.DPMode;

/**
 * Month calendar of the combined date and time picker; a tap on an enabled day reports it as
 * yyyy-MM-dd.
 */
public class HftDatePicker extends CalendarView {

    private DPMode mode = DPMode.SINGLE;
    private boolean festivalDisplay = true;
    private boolean holidayDisplay = true;

    public HftDatePicker(Context context) {
        this(context, null);
    }

    public HftDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given month (1-12) of the year, marked on today if it lies in that month, else on its first. */
    public void setDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) != year || calendar.get(Calendar.MONTH) != month - 1) {
            calendar.clear();
            calendar.set(year, month - 1, 1);
        }
        setDate(calendar.getTimeInMillis());
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
    }

    public void setHolidayDisplay(boolean holidayDisplay) {
        this.holidayDisplay = holidayDisplay;
    }

    /** Epoch milliseconds; a bound of 0 or below leaves that side open. */
    public void setEnableDay(long startTime, long endTime) {
        if (startTime > 0) setMinDate(startTime);
        if (endTime > 0) setMaxDate(endTime);
    }

    public void setOnDatePickedListener(final OnDatePickedListener listener) {
        setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                if (mode != DPMode.NONE && listener != null) {
                    listener.onDatePicked(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }
        });
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
