/*
 * Extends PageView with one callback that receives the Date to show as selected.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.Date;

public interface CalendarDateView extends PageView {
    void showSelectedDate(Date date);
}
