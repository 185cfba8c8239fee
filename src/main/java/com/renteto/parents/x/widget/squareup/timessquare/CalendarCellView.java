/*
 * One day cell of the month grid: centred text, drawn over an accent-filled circle when selected
 * and above a small dot below the centre when marked. The text colour is decided by selected
 * first, then today, then the default, and is recomputed whenever either state changes.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A day of the month grid: a filled circle when selected, a dot below when the day is marked. */
public class CalendarCellView extends TextView {
    private static final int ACCENT = Color.rgb(0x03, 0x7c, 0xff);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean today;
    private boolean marked;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setColor(ACCENT);
    }

    /** True for today's cell. */
    public boolean isToday() {
        return today;
    }

    void setToday(boolean today) {
        this.today = today;
        updateTextColor();
    }

    public boolean isMarked() {
        return marked;
    }

    void setMarked(boolean marked) {
        this.marked = marked;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTextColor();
    }

    private void updateTextColor() {
        // Selected wins over today so the number stays readable on the filled circle.
        setTextColor(isSelected() ? Color.WHITE : today ? ACCENT : Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 by 80 cell the circle radius is 80 / 2.6, about 30.8, and the mark dot sits
        // about 23.1 below the centre with a radius of about 3.9.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 2.6f;
        if (isSelected()) canvas.drawCircle(cx, cy, r, paint);
        if (marked) canvas.drawCircle(cx, cy + r * 0.75f, r / 8f, isSelected() ? whitePaint() : paint);
        // The text is drawn last so it sits on top of both circles.
        super.onDraw(canvas);
    }

    private Paint whitePaint() {
        Paint p = new Paint(paint);
        p.setColor(Color.WHITE);
        return p;
    }
}
