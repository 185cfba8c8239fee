// Stand-in for RongCloud IM's RongDateUtils (io.rong; no registry serves the SDK): a time as the
// conversation list shows it: "HH:mm" today, "昨天" yesterday, "M月d日" this year, else "yyyy/M/d".
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {
    public static String getConversationListFormatDate(long time, Context context) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar day = Calendar.getInstance();
        int thisYear = day.get(Calendar.YEAR);
        String pattern;
        if (sameDay(then, day)) pattern = "HH:mm";
        else {
            day.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(then, day)) return "昨天";
            pattern = then.get(Calendar.YEAR) == thisYear ? "M月d日" : "yyyy/M/d";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
