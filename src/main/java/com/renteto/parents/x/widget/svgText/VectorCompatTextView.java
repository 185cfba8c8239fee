package com.renteto.parents.x.widget.svgText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * Checkable text view whose top drawable (a vector or a selector on the checked state) is loaded
 * through AppCompat, so vector drawables work on old platforms.
 */
public class VectorCompatTextView extends AppCompatCheckedTextView {
    public VectorCompatTextView(Context context) {
        super(context);
    }

    public VectorCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableTopCompat(int resId) {
        // AppCompatResources inflates vector drawables on platforms that cannot do it themselves.
        Drawable top = AppCompatResources.getDrawable(getContext(), resId);
        // Drawn at its intrinsic size; the left, right and bottom drawables are set to null.
        setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }
}
