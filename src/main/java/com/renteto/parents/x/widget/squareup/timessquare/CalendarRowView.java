/*
 * Lays out seven equally wide children side by side. Measuring fixes the row height first, then
 * measures every child at exactly one cell width and that height; layout repeats the same width
 * division.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A week: seven children of equal width. Day rows are as high as 4/5 of a cell's width; the
 * header row (weekday names) is as high as its tallest child.
 */
public class CalendarRowView extends ViewGroup {
    private boolean isHeaderRow;

    public CalendarRowView(Context context) {
        super(context);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHeaderRow(boolean isHeaderRow) {
        this.isHeaderRow = isHeaderRow;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder, so a 703-pixel row leaves 3 pixels unused at the
        // right.
        int cellWidth = width / 7;
        // In a day row, a 700-pixel width gives 100-pixel cells and an 80-pixel height. A header
        // row starts at 0 and grows to its tallest child.
        int height = isHeaderRow ? 0 : cellWidth * 4 / 5;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderRow) {
                // Header children are measured with no height limit to learn their natural height
                // before the final exact pass.
                child.measure(cellWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child fills the full row height at its column's offset.
            getChildAt(i).layout(i * cellWidth, 0, (i + 1) * cellWidth, b - t);
        }
    }
}
