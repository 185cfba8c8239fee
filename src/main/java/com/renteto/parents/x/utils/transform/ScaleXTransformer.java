/*
 * Sets only scaleX, to 0.999, for every page and position; the shared INSTANCE is
 * BaseTransformer's default delegate.
 */
package com.renteto.parents.x.utils.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager的默认切换动画
 */
public class ScaleXTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new ScaleXTransformer();

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
