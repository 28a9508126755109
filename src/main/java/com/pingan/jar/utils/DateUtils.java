/*
 * Converts millisecond text and pattern strings to dates and formatted text with SimpleDateFormat,
 * building a new formatter on every call.
 */
package com.pingan.jar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static final String DATE_SIMPLE_FORMAT = "yyyy/MM/dd HH:mm";

	public static String toFormatDate(String lMillis, String formatType) {
		Date date = null;
		try {
			long millis = Long.parseLong(lMillis);
			date = new Date(millis);
		} catch (Exception e) {
			// Any failure, such as null or non-numeric text, falls back to the current time.
			date = new Date();
		}
		return new SimpleDateFormat(formatType).format(date);
	}

	public static Date toDate(String stringDate, String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = null;
		try {
			// Returns null when the text does not parse.
			date = sdf.parse(stringDate);
		} catch (ParseException e) {

		}
		return date;
	}
}
