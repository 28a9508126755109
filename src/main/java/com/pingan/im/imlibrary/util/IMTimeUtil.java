/*
 * Picks a format by comparing the message's calendar year and day of year with now, in the
 * device's time zone.
 */
package com.pingan.im.imlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间的显示：今天只显示时分，昨天显示"昨天 时分"，今年显示月日，更早显示年月日
 */
public class IMTimeUtil {

    public static String getTimeFormatString(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Date date = then.getTime();
        // Checked first because day-of-year numbers only compare within one year: a message from
        // the last day of the previous year shows the full date even though it was yesterday.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // Example: now on day 45, message on day 44 gives 1 and the "昨天" form; a message later
        // today gives 0 and only the time, and a future day gives a negative value and the
        // month-day form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 问候用的时段：早上、上午、中午、下午、晚上
     */
    public static String getDayHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours run 0 to 23: 0 to 8 gives 早上, 9 to 11 上午, 12 to 13 中午, 14 to 17 下午, 18 to 23 晚上.
        if (hour < 9) {
            return "早上";
        } else if (hour < 12) {
            return "上午";
        } else if (hour < 14) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }
}
