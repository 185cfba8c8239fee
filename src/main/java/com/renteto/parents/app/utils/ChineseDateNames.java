/*
 * Maps day and month numbers to Chinese names using lookup tables filled in a static block.
 * getWeekdayName can first convert a Sunday-first day number to Monday-first, then reads the
 * table. getWeekdayNameFromString parses text and delegates, falling back to Sunday when parsing
 * fails.
 */
package com.renteto.parents.app.utils;

import android.support.annotation.Nullable;
import android.util.SparseArray;

public class ChineseDateNames {
    /**
     * Keys run 1 to 12, so a lookup with 0 or 13 returns null from SparseArray.
     */
    private static SparseArray<String> monthNames = new SparseArray<>(12);
    private static SparseArray<String> weekdayNames;

    static {
        monthNames.append(1, "一月");
        monthNames.append(2, "二月");
        monthNames.append(3, "三月");
        monthNames.append(4, "四月");
        monthNames.append(5, "五月");
        monthNames.append(6, "六月");
        monthNames.append(7, "七月");
        monthNames.append(8, "八月");
        monthNames.append(9, "九月");
        monthNames.append(10, "十月");
        monthNames.append(11, "十一月");
        monthNames.append(12, "十二月");

        // Keys run 1 (Monday) to 7 (Sunday). This is the Monday-first numbering that
        // getWeekdayName resolves into.
        weekdayNames = new SparseArray<>(7);
        weekdayNames.append(1, "周一");
        weekdayNames.append(2, "周二");
        weekdayNames.append(3, "周三");
        weekdayNames.append(4, "周四");
        weekdayNames.append(5, "周五");
        weekdayNames.append(6, "周六");
        weekdayNames.append(7, "周日");
    }

    /**
     * @param dayOfTheWeek      一周的第几天（从1到7）
     * @param firstDayIsMonday  为true时，输入按周日为第一天计算，先换算为周一为第一天
     * @return 返回周一、周二、周三、周四、周五、周六、周日
     */
    @Nullable
    public static String getWeekdayName(int dayOfTheWeek, boolean firstDayIsMonday){
        // With the flag set, 1 becomes 7 (周日) and 3 becomes 2 (周二). Values of 0 or below are left
        // unchanged, and any key outside 1 to 7 returns null.
        int d = dayOfTheWeek;
        if(firstDayIsMonday){
            if(dayOfTheWeek > 1){
                d -= 1;
            }else if(dayOfTheWeek == 1){
                d = 7;
            }
        }
        return weekdayNames.get(d);
    }

    @Nullable
    public static String getWeekdayNameFromString(String dayOfTheWeekText, boolean firstDayIsMonday){
        String rtn;
        try {
            int dayOfTheWeek = Integer.valueOf(dayOfTheWeekText);
            rtn = getWeekdayName(dayOfTheWeek, firstDayIsMonday);
        } catch (Exception e) {
            // Non-numeric or null text lands here and always yields 周日.
            rtn = getWeekdayName(7, false);
        }
        return rtn;
    }
}
