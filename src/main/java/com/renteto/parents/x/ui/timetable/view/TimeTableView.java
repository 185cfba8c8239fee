/*
 * Declares the timetable page callbacks: the day's course list, the calendar as a selected Date
 * plus Calendar days, and loading and empty states.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface TimeTableView extends PageView {
    /**
     * 展示当前日期的课程安排
     *
     * @param data
     */
    void showTimeTableCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> data);

    /**
     * 显示整个日历
     *
     * @param selectedDate
     * @param calendars
     */
    void showCalendarDays(Date selectedDate, ArrayList<Calendar> calendars);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示空布局
     */
    void showEmpty();
}
