/*
 * Converts between millisecond timestamps and text using caller-supplied SimpleDateFormat
 * patterns, and reads the current year. Failures are swallowed after printing the stack trace:
 * formatting returns null and parsing returns 0. Each call builds its own formatter, in the
 * default locale and time zone.
 */
package com.renteto.parents.app.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TimeUtils {
    static String[] thirtyOneDayMonths = {"1", "3", "5", "7", "8", "10", "12"};
    static String[] thirtyDayMonths = {"4", "6", "9", "11"};
    static List<String> thirtyOneDayMonthList = Arrays.asList(thirtyOneDayMonths);
    static List<String> thirtyDayMonthList = Arrays.asList(thirtyDayMonths);

    /**
     * An invalid pattern throws inside the try, so the result is null and not an exception.
     */
    public static String formatTime(long timestamp, String pattern) {
        String time = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            time = sdf.format(timestamp);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return time;
    }

    /**
     * Unparseable text, a null string or a bad pattern gives 0L, which equals the epoch timestamp.
     */
    public static Long parseTime(String dateTime, String pattern){
        Long timestamp;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            timestamp = sdf.parse(dateTime).getTime();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            timestamp = 0L;
        }
        return timestamp;
    }

    /**
     * Formats the current time as "yyyy" in the default time zone and parses it back, so 2024
     * comes out as the int 2024.
     */
    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String yearText = sdf.format(new Date(System.currentTimeMillis()));
        return Integer.parseInt(yearText);
    }
}
