/*
 * Formats and parses dates with a fresh SimpleDateFormat on each call, so no formatter instance is
 * shared between threads. Formatting uses the default locale and time zone. The class also keeps
 * month-number lists split by month length.
 */
package com.renteto.parents.common.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DateUtils2 {
    /**
     * The 31-day months, written as numbers without leading zeros. February appears in neither
     * list.
     */
    static String[] LONG_MONTHS = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    static String[] SHORT_MONTHS = new String[]{"4", "6", "9", "11"};
    /**
     * Arrays.asList gives a fixed-size view backed by the array, so writes to LONG_MONTHS show up
     * in this list as well.
     */
    static List<String> LONG_MONTH_LIST = Arrays.asList(LONG_MONTHS);
    static List<String> SHORT_MONTH_LIST = Arrays.asList(SHORT_MONTHS);

    /**
     * Returns null if formatting throws, after passing the exception to ThrowableExtension.printStackTrace.
     */
    public static String formatDate(Date date, String pattern) {
        // An invalid pattern throws from this constructor, which sits outside the try, so that
        // exception reaches the caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String result = null;
        try {
            result = format.format(date);
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }
        return result;
    }

    /**
     * The value returned is milliseconds since the epoch, as Date.getTime gives. Any failure,
     * including a null string, a null or bad pattern, or unparseable text, gives 0.
     */
    public static Long parseDate(String dateString, String pattern) {
        Long seconds;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = simpleDateFormat.parse(dateString);
            seconds = date.getTime();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            seconds = 0L;
        }
        return seconds;
    }
}
