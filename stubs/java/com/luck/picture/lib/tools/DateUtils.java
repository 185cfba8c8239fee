// Stand-in for PictureSelector 2.x's DateUtils (com.luck.picture.lib; the served releases lack these
// members): a duration in milliseconds as "mm:ss".
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    public static String timeParse(long duration) {
        return timeParseMinute(duration + 500);
    }

    public static String timeParseMinute(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
