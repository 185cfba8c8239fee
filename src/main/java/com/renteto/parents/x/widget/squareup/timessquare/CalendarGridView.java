/*
 * Builds a fixed grid of six week rows with seven cells each and tags every cell with its row and
 * column. getCell relies on that child order, so the rows must stay the grid's only children and
 * the cells each row's only children.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The weeks of a month, one CalendarRowView of seven CalendarCellViews each, stacked. */
public class CalendarGridView extends LinearLayout {
    /**
     * Six weeks cover any month, for example 31 days starting on the last day of the week.
     */
    static final int ROWS = 6;

    public CalendarGridView(Context context) {
        this(context, null);
    }

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            CalendarRowView row = new CalendarRowView(context);
            for (int c = 0; c < 7; c++) {
                CalendarCellView cell = new CalendarCellView(context);
                cell.setTag(new CalendarCellTag(r, c));
                row.addView(cell);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    CalendarCellView getCell(int row, int column) {
        return (CalendarCellView) ((CalendarRowView) getChildAt(row)).getChildAt(column);
    }
}
