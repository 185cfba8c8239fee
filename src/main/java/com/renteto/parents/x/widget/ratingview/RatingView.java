/*
 * View that draws five star characters: all five in grey, then a gold copy clipped to the rating's
 * share of the width.
 */
package com.renteto.parents.x.widget.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Shows a rating of 0 to 5 as five stars, the lit part in proportion (half stars included). */
public class RatingView extends View {
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints use 16 sp text.
        float size = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        on.setTextSize(size);
        on.setColor(0xffffb400);
        off.setTextSize(size);
        off.setColor(0xffcccccc);
    }

    public void setRating(float rating) {
        // Clamped to 0..5; invalidate redraws the view with the new value.
        this.rating = Math.max(0, Math.min(5, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five star widths wide, and 1.2 times the text size tall, which leaves room below the
        // baseline.
        int w = (int) (on.measureText("★") * 5), h = (int) (on.getTextSize() * 1.2f);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float star = on.measureText("★"), base = on.getTextSize();
        for (int i = 0; i < 5; i++) canvas.drawText("★", i * star, base, off);
        canvas.save();
        // The clip width is the star width times the rating: at 3.5 it covers three and a half
        // stars, so the fourth star is half gold.
        canvas.clipRect(0, 0, star * rating, getHeight());
        for (int i = 0; i < 5; i++) canvas.drawText("★", i * star, base, on);
        canvas.restore();
    }
}
