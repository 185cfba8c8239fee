/*
 * Draws a filled circle on the smaller side of the view and centres the text on it; its preferred
 * size grows with the text size.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round badge showing a short text, e.g. the number of a row. */
public class TipView extends View {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String value = "";

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(Color.rgb(0x03, 0x7c, 0xff));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows the number. */
    public void setText(int number) {
        setText(String.valueOf(number));
    }

    public void setText(CharSequence value) {
        // Null is shown as an empty badge; invalidate redraws the view with the new text.
        this.value = value == null ? "" : value.toString();
        invalidate();
    }

    public String getText() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 1.8 times the text size: 12sp at scaled density 2 is 24px of text,
        // so 43px.
        int size = (int) (text.getTextSize() * 1.8f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circle);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit centred on cy.
        canvas.drawText(value, cx, cy - (text.descent() + text.ascent()) / 2, text);
    }
}
