package com.renteto.parents.x.widget.squareup.timessquare;

/** Tag of a day cell: its row and column in the month grid. */
public class CalendarCellTag {
    /**
     * Row is 0 to 5 and column 0 to 6. Columns count from the locale's first weekday.
     */
    private final int row;
    private final int column;

    public CalendarCellTag(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public String toString() {
        return "CalendarCellTag{row=" + row + ", column=" + column + "}";
    }
}
