package com.renteto.parents.x.utils.transform;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base class for a {@link ViewPager.PageTransformer}
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    /**
     * Called each {@link #transformPage(View, float)}. If there is an
     * animation being created on this transformer, this is the place
     * to set its values.
     */
    protected abstract void applyTransformation(View view, float position);

    /**
     * Runs before applyTransformation, so a subclass can override what it sets, including scale.
     */
    protected ViewPager.PageTransformer delegate = ScaleXTransformer.INSTANCE;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position) {
        // Setting delegate to null skips the base step and leaves only the subclass
        // transformation.
        if (null != delegate) {
            delegate.transformPage(view, position);
        }
        applyTransformation(view, position);
    }
}
