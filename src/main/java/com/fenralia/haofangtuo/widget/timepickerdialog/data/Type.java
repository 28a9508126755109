/*
 * Lists the wheel layouts a time picker can be set to through PickerConfig.mType.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.data;

/**
 * Which wheels the time picker shows; ONLY_YEAR_MONTH_DAY gives the picked day at 00:00, the
 * other day types keep the time of day of the current setting.
 */
public enum Type {
    YEAR_MONTH_DAY_HOUR_MIN,
    YEAR_MONTH_DAY,
    ONLY_YEAR_MONTH_DAY,
    MONTH_DAY_HOUR_MIN
}
