/*
 * Shrinks ViewPager pages toward 0.85 as they leave the centre, pivoting on the edge nearest the
 * current page. It runs after BaseTransformer's default delegate, so its scaleX replaces the
 * delegate's.
 */
package com.renteto.parents.x.utils.transform;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class PageTransformer extends BaseTransformer {

    private float minScale = 0.85f;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyTransformation(View v, float position) {
        int pageWidth = v.getWidth();


        v.setPivotY(v.getHeight() / 2);
        v.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1) 表示还没开始
            v.setScaleX(minScale);
            v.setScaleY(minScale);
            v.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]

            if (position < 0) { // [0,-1).向左滚动

                // Example: position -0.5 gives scale 0.925 with the pivot at 0.75 of the width; at
                // -1 this reaches 0.85 at the right edge, matching the branch above.
                float scaleFactor = (position + 1f) * (1f-minScale) + minScale;
                v.setScaleX(scaleFactor);
                v.setScaleY(scaleFactor);
                v.setPivotX(pageWidth * (0.5f + position * -0.5f));
            } else { // [0,1] 向右滚动

                float scaleFactor = (1f-position) * (1f-minScale) + minScale;
                v.setScaleX(scaleFactor);
                v.setScaleY(scaleFactor);
                // Mirror case: position 0.5 gives scale 0.925 with the pivot at 0.25 of the width;
                // at 1 the pivot reaches 0.
                v.setPivotX(pageWidth * ((1-position) * 0.5f));
            }
        } else { // [1,+Infinity) 表示已经结束
            v.setPivotX(0);
            v.setScaleX(minScale);
            v.setScaleY(minScale);

        }
    }
}
