/*
 * Callbacks a timetable screen implements so other code can push loading state, messages, errors,
 * titles, edit mode, option titles, the lesson schedule with its dates, and the lesson price.
 */
package com.renteto.parents.x.ui.timetable.contract;

import com.renteto.parents.x.ui.timetable.entity.LessonInfo;

import java.util.List;

/**
 * 课程表视图接口
 */

public interface TimetableView {
    void setLoading(boolean loading);
    void showMessage(String msg);
    void showError(String error);
    void showTitle(String title);
    void showSubtitle(String subtitle);
    void setEditable(boolean editable);
    void showLoading();
    void showOptions(List<String> optionTitles);

    void showLessonSchedule(List<LessonInfo> lessons ,List<String> dates);

    void showLessonPrice(int feeType, String feeTitle, double lessonPrice);
}
