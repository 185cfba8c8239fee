package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;

/** Contracts between the timetable's calendar and the pages under it. */
public class CalendarSelectionListener {

    /**
     * A page under the calendar: tells the ScrollableLayout which of its views scrolls (by
     * getListView, getTimeTableView or getScrollTarget), so the calendar collapses before that
     * view scrolls.
     */
    public interface OnChildSelectedListener {
        /**
         * The defaults chain list view, then timetable view, then scroll target, so overriding any
         * one is enough. With none overridden, null means the layout treats the page as always at
         * its top.
         */
        default View getListView() {
            return getTimeTableView();
        }

        default View getTimeTableView() {
            return getScrollTarget();
        }

        default View getScrollTarget() {
            return null;
        }
    }
}
