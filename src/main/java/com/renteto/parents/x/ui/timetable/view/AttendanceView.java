/*
 * Extends PageView with two callbacks: one receives an AttendanceDetailsResponse to display, and
 * one ends the loading state.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface AttendanceView extends PageView {
    /**
     * 展示考勤详情信息
     *
     * @param data
     */
    void showAttendanceDetails(AttendanceDetailsResponse data);

    /**
     * 加载中止
     */
    void hideLoading();
}
