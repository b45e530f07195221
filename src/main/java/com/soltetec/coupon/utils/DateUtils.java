/*
 * Formats epoch times and Dates into fixed text patterns and parses them back. Every method uses
 * the device's default locale and time zone, except convertTimeZone, which reads its input as UTC.
 * Each call builds a new SimpleDateFormat, so no formatter instance is shared between calls or
 * threads.
 */
package com.soltetec.coupon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DateUtils {
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * The Long overloads reach format(Object), which takes a Number as epoch milliseconds; a null
     * Long throws IllegalArgumentException.
     */
    public static String formatDateTime(Long date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatDate(long date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatDay(Long date) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(date);
    }

    public static String formatMonthDay(Long date) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatHourMinute(Long date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Returns null, after printing the stack trace, when the text doesn't begin with a yyyy-MM-dd
     * HH:mm:ss value; parse(String) reads from the start and ignores any trailing text.
     */
    public static Date parseDateTime(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date result = null;
        try {
            result = sdf.parse(datetime);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * EEEE gives the full weekday name in the device's language.
     */
    public static String formatWeekday(Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    public static String formatWeekday(Long date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    /**
     * 判断日期的日份（dd）是否与今天相同
     *
     * @param date date
     * @return 日份相同为true，否则false
     */
    public static boolean isToday(Long date) {
        // For example, a time on the 5th of any month returns true when today is the 5th.
        return formatDay(date).equals(formatDay(new Date().getTime()));
    }

    public static String convertTimeZone(String timeStr, String fromFormat, String toFormat) {

        SimpleDateFormat sourceFormatter = new SimpleDateFormat(fromFormat);
        // Reading the input as UTC and writing it in the default zone shifts the clock: with a
        // default zone of UTC+8, 10:00 in the input becomes 18:00.
        sourceFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sourceFormatter.parse(timeStr);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
            // Like parseDateTime, text that doesn't match the source format gives null.
            return null;
        }
        SimpleDateFormat destFormatter = new SimpleDateFormat(toFormat);
        destFormatter.setTimeZone(TimeZone.getDefault());

        // date is non-null here, because a failed parse has already returned.
        return destFormatter.format(date.getTime());
    }
}
