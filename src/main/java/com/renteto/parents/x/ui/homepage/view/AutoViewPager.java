/*
 * Extends ViewPager so that a press released within 5 pixels of where it started is reported to a
 * listener as a tap, and so that ancestors are asked not to intercept its touches. onTouchEvent
 * stores the press point on ACTION_DOWN and measures from it on ACTION_UP. Both touch entry points
 * also re-send the no-intercept request to an optional extra parent.
 */
package com.renteto.parents.x.ui.homepage.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description：ViewPager that reports single taps and keeps its parents from intercepting its touches.
 */

public class AutoViewPager extends ViewPager {
    OnSingleTouchListener touchListener;
    /**
     * Press position from the latest ACTION_DOWN, overwritten on each gesture and read on
     * ACTION_UP.
     */
    PointF downPoint = new PointF();
    /**
     * Extra view sent a no-intercept request on every dispatched or intercepted event; null turns
     * that off.
     */
    private ViewGroup nestedParent;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                // With zero or one attached child there is nothing to swipe, so ancestors keep
                // their right to intercept.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Example: a release 3 px right and 4 px down of the press gives length 5, which is
            // not under 5, so no tap fires; a release 3 px right and 0 px down gives 3 and fires
            // one.
            case MotionEvent.ACTION_UP:
                // a release close to the press point counts as a single tap
                float length = PointF.length(event.getX() - downPoint.x, event.getY() - downPoint.y);
                // A movement under 5 pixels is reported as a tap; the release still reaches
                // ViewPager so that it can settle a page and reset its drag state.
                if (length < 5f) {
                    onSingleTap(this);
                    super.onTouchEvent(event);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void onSingleTap(View view) {
        if (touchListener != null) {
            touchListener.onTap(view);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.touchListener = onSingleTouchListener;
    }

    public void setNestedpParent(ViewGroup parent) {
        nestedParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    public interface OnSingleTouchListener {
        void onTap(View view);
    }
}
