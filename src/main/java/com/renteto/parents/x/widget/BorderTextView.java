/*
 * TextView that strokes a rounded rectangle around itself after the text is drawn. Border width,
 * corner radius and color come from styled attributes, with defaults of 1dp and 2dp. Padding left
 * at zero is raised to 3dp on the sides and 1dp on top and bottom, so the border does not touch
 * the text. When followTextColor is on, which is the default, each draw copies the current text
 * color into the border color, so state-dependent text colors also recolor the border.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.renteto.parents.x.R;

/**
 * 带外圈边框的 TextView，可设置边框颜色、粗细和圆角；
 * 默认边框颜色跟随文字颜色变化
 */
public class BorderTextView extends AppCompatTextView {
    private int borderWidth;
    private int cornerRadius;
    private RectF borderRect;
    private Paint strokePaint = new Paint();
    private int borderColor;
    private boolean followTextColor;

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // The indices are positions in the BorderTextView styleable array, and the dp values
        // computed above act as fallbacks.
        borderWidth = a.getDimensionPixelSize(3, borderWidth);
        cornerRadius = a.getDimensionPixelSize(0, cornerRadius);
        // The color defaults to 0, which is transparent, so with followTextColor off and no color
        // set, no border is visible.
        borderColor = a.getColor(2, 0);
        followTextColor = a.getBoolean(1,true);
        a.recycle();

        borderRect = new RectF();

        /**
         * 设置默认的 padding
         */
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics) : getPaddingBottom();
        // Any side that is 0, including one set to 0 in XML, gets the default; sides with other
        // values keep them.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Chains through the two-argument constructor to the three-argument one with defStyleAttr 0,
     * so every constructor reads attributes and sets padding.
     */
    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        strokePaint.setStrokeWidth(borderWidth);

        // This check runs on every draw rather than once, so a text color changed later is picked
        // up at the next redraw.
        if(followTextColor){
            if(borderColor != getCurrentTextColor()){
                borderColor = getCurrentTextColor();
            }
        }
        strokePaint.setColor(borderColor);
        // The stroke is centered on the rectangle's edge, so the left and top are inset by half
        // the width. For example, a 3px border on a 100x40 view gives a rectangle from (1.5, 1.5)
        // to (97, 37).
        borderRect.left = borderRect.top = 0.5f * borderWidth;
        borderRect.right = getMeasuredWidth() - borderWidth;
        borderRect.bottom = getMeasuredHeight() - borderWidth;
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, strokePaint);
    }
}
