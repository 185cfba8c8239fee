/*
 * Formats and parses dates through a fixed set of patterns held by the DateFormatPattern enum.
 * Each call creates its own SimpleDateFormat, so no formatter instance is shared between callers.
 * Parsing never throws: on failure it prints the stack trace and returns the current time.
 */
package com.renteto.parents.app.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    /**
     * Each constant name mirrors its pattern, with underscores standing in for the separators.
     */
    public enum DateFormatPattern {
        yyyy_MM_dd__HH___mm___ss("yyyy-MM-dd HH:mm:ss"), yyyy_MM_dd__HH___mm("yyyy-MM-dd HH:mm"), yyyy_MM_dd("yyyy-MM-dd"), MM("MM"), yyyyMMddHHmmss("yyyyMMddHHmmss");

        private String pattern;

        DateFormatPattern(String pattern) {
            this.pattern = pattern;
        }

        public SimpleDateFormat createFormatter() {
            return new SimpleDateFormat(pattern);
        }
    }

    /**
     * 如需使用其它日期格式，则需要按规则添加到 {@link DateFormatPattern}；
     * 这样避免了，每次都去用 SimpleDateFormat().format()
     *
     * @param date    日期
     * @param pattern 日期格式
     * @return 指定格式的String
     */
    public static String formatDate(Date date, DateFormatPattern pattern) {
        // A null date makes SimpleDateFormat.format throw, because no exception is caught here.
        SimpleDateFormat formatter = pattern.createFormatter();
        return formatter.format(date);
    }

    public static Date parseDate(String dateText, DateFormatPattern pattern){
        SimpleDateFormat formatter = pattern.createFormatter();
        return parseDateWithFormat(dateText, formatter);
    }
    /**
     * A bad or null input returns new Date(), so callers cannot tell a failed parse from "now" by
     * the result alone.
     */
    public static Date parseDateWithFormat(String dateText, SimpleDateFormat formatter){
        Date returnDate;
        try {
            returnDate = formatter.parse(dateText);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            returnDate = new Date();
        }
        return returnDate;
    }
}
