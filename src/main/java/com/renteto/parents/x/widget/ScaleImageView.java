/*
 * An image view whose measured size keeps a fixed ratio between width and height, with one side
 * taken from the parent and the other derived from it. The constructor reads ratioX, ratioY and
 * mode from styled attributes and falls back to 1:1 and mode 1. onMeasure first records the size
 * the parent offers, then measures again with both sides EXACTLY.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.renteto.parents.x.R;

public class ScaleImageView extends AppCompatImageView {

    private int defaultRatioX = 1;
    private int defaultRatioY = 1;
    private int defaultMode = 1;
    private int ratioX;
    private int ratioY;
    private int mode;

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        ratioX = a.getInt(1, defaultRatioX);
        ratioY = a.getInt(2, defaultRatioY);
        mode = a.getInt(0, defaultMode);
        // A zero ratio part would divide by zero in onMeasure, so it is replaced by 1.
        if (ratioX == 0) {
            ratioX = defaultRatioX;
        }
        if (ratioY == 0) {
            ratioY = defaultRatioY;
        }
        // onMeasure handles only 0 (height drives width) and 1 (width drives height); any other
        // value becomes 1.
        if (!(mode == 0 || mode == 1)) {
            mode = defaultMode;
        }
        a.recycle();
    }


    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A provisional measurement with a minimum of 0, so getMeasuredWidth and getMeasuredHeight
        // below hold the parent's offered size: the spec size for EXACTLY and AT_MOST, 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        if (mode == 0) {
            // height is fixed, width follows the ratio
            int heightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            // Width is ratioX * height / ratioY with integer division, e.g. height 300, ratio 4:3
            // gives 4 * 300 / 3 = 400.
            super.onMeasure(MeasureSpec.makeMeasureSpec(ratioX * getMeasuredHeight() / ratioY, MeasureSpec.EXACTLY),
                    heightSpec);
        } else {
            // width is fixed, height follows the ratio
            int measuredWidth = getMeasuredWidth();
            // Height is width * ratioY / ratioX with integer division, e.g. width 400 and ratio
            // 4:3 give 400 * 3 / 4 = 300.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredWidth * ratioY / ratioX, MeasureSpec.EXACTLY));
        }
    }
}
