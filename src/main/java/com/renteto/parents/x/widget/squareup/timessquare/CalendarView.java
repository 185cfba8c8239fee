package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month page: the days of the month in a grid of weeks starting on the locale's first weekday.
 * Days given to bindMonth are marked; a tap on a day selects it and reports its date.
 */
public class CalendarView extends FrameLayout {
    private final CalendarGridView grid;
    private OnDateSelectedListener onDateSelectedListener;

    public interface OnDateSelectedListener {
        void onDateSelected(View view, Date date);

        void onMonthSelected(Date date);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new CalendarGridView(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CalendarGridView getGrid() {
        return grid;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /** Shows the month of the given calendar, with no day marked. */
    public void setMonthCalendar(Calendar month) {
        // Today is highlighted and days of other months are left blank.
        bindMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH), true, false, new ArrayList<Calendar>());
    }

    /** Clears the selection and the marks. */
    public void reset() {
        // Text and today's colouring stay as they are.
        for (int r = 0; r < CalendarGridView.ROWS; r++) {
            for (int c = 0; c < 7; c++) {
                CalendarCellView cell = grid.getCell(r, c);
                cell.setSelected(false);
                cell.setMarked(false);
            }
        }
    }

    /**
     * Fills the grid with the days of the month (0-based) and marks the days in markedDays.
     * highlightToday colours today's cell; showAdjacentDays also fills the leading and trailing
     * days of the neighbouring months, which are never selectable.
     */
    public void bindMonth(int year, int month, boolean highlightToday, boolean showAdjacentDays, List<Calendar> markedDays) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        // Clearing first zeroes the time fields, so reported dates are midnight local time.
        day.clear();
        day.set(year, month, 1);
        // If the 1st is a Wednesday and weeks start on Sunday, offset is 3, so the grid starts
        // three days earlier.
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        for (int r = 0; r < CalendarGridView.ROWS; r++) {
            CalendarRowView row = (CalendarRowView) grid.getChildAt(r);
            boolean rowInMonth = false;
            for (int c = 0; c < 7; c++) {
                final CalendarCellView cell = grid.getCell(r, c);
                // Taken before the calendar moves on, so each listener keeps its own day.
                final Date date = day.getTime();
                // month is 0-based, like Calendar.MONTH.
                boolean inMonth = day.get(Calendar.MONTH) == month;
                rowInMonth |= inMonth;
                cell.setText(inMonth || showAdjacentDays ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
                cell.setToday(highlightToday && inMonth && sameDay(day, today));
                cell.setMarked(inMonth && contains(markedDays, day));
                // Days of other months are disabled and get no click listener, so they are never
                // selected.
                cell.setEnabled(inMonth);
                cell.setOnClickListener(!inMonth ? null : new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every cell is cleared first, so only one day is ever selected.
                        for (int rr = 0; rr < CalendarGridView.ROWS; rr++) {
                            for (int cc = 0; cc < 7; cc++) grid.getCell(rr, cc).setSelected(false);
                        }
                        cell.setSelected(true);
                        if (onDateSelectedListener != null) onDateSelectedListener.onDateSelected(cell, date);
                    }
                });
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Rows with no day of this month are hidden, so a month shows four to six rows.
            row.setVisibility(rowInMonth ? VISIBLE : GONE);
        }
    }

    private static boolean contains(List<Calendar> days, Calendar day) {
        if (days == null) return false;
        for (Calendar d : days) {
            if (sameDay(d, day)) return true;
        }
        return false;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares each calendar's own year and day-of-year fields.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
