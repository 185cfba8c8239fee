/*
 * Lets a ViewPager swallow the IllegalArgumentException its touch interception can throw, instead
 * of letting it break the touch dispatch.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager that survives the pointer-index errors zoomable pages cause on multi-touch. */
public class FixedViewPager extends ViewPager {
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting hands this event on to the page's own views.
            return false;
        }
    }
}
