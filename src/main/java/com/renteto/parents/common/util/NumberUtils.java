/*
 * Converts strings to numbers without throwing, returning 0 for bad input, or the current time for
 * timestamps. It also formats numeric strings to a fixed number of decimal places chosen from
 * DecimalPattern.
 */
package com.renteto.parents.common.util;

import java.text.DecimalFormat;
import java.util.Date;

@SuppressWarnings({"unused", "Catch may ignore exception"})
public class NumberUtils {

    // Null, empty or non-numeric text gives 0f, so a real zero cannot be told apart from a
    // failure.
    public static float parseFloat(String str) {
        float ret = 0f;
        try {
            ret = Float.valueOf(str);
        } catch (Exception e) {

        }
        return ret;
    }

    public static double parseDouble(String str) {
        double ret = 0.0d;
        try {
            ret = Double.valueOf(str);
        } catch (Exception e) {

        }
        return ret;
    }

    // "12.5", "" and values beyond the int range all give 0, because Integer.valueOf accepts only
    // whole numbers that fit in an int.
    public static int parseInt(String str) {
        int ret = 0;
        try {
            ret = Integer.valueOf(str);
        } catch (Exception e) {

        }
        return ret;
    }

    // Text outside the long range gives 0 rather than a clamped value.
    public static long parseLong(String str) {
        long ret = 0L;
        try {
            ret = Long.valueOf(str);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 时间未经转换的string
     */
    public static long parseTimestamp(String timestamp) {
        // On bad input the current time in milliseconds is used, so unparseable text looks like a
        // value read just now.
        long ret;
        try {
            ret = Long.valueOf(timestamp);
        } catch (Exception e) {
            ret = new Date().getTime();
        }
        return ret;
    }

    public static String formatDecimal(String raw, DecimalPattern pattern) {
        // The raw text is parsed as a float, so precision is about seven significant digits.
        // Example: "3.14159" with BIT_2 gives "3.14", while "abc" gives "0.00". "123456789.12"
        // with BIT_2 becomes "123456792.00", the nearest float value. DecimalFormat rounds
        // half-even and uses the default locale's decimal separator.
        return new DecimalFormat(pattern.getPattern()).format(parseFloat(raw));
    }

    // BIT_n shows exactly n decimal places: each 0 after the point forces a digit, padding with
    // zeros, so BIT_1 turns 2 into "2.0".
    public enum DecimalPattern {
        BIT_0("0"),
        BIT_1("0.0"),
        BIT_2("0.00"),
        BIT_3("0.000"),
        BIT_4("0.0000"),
        BIT_5("0.00000"),
        BIT_6("0.000000"),
        BIT_7("0.0000000"),
        BIT_8("0.00000000"),
        BIT_9("0.000000000"),
        BIT_10("0.0000000000");

        private String pattern;

        DecimalPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }
}
