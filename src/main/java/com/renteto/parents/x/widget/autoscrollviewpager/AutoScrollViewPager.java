/*
 * Posts one runnable on the view that steps the page and reposts itself after the interval while
 * auto scroll is on. schedule always clears any pending post first, so at most one is queued.
 */
package com.renteto.parents.x.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page (direction RIGHT) or the previous one (LEFT) every
 * interval while auto scrolling, wrapping at the ends; a touch pauses it until released.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private long interval = 1500;
    private int direction = RIGHT;
    private boolean autoScroll;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int next = getCurrentItem() + (direction == RIGHT ? 1 : -1);
                // Steps within range animate, while wrapping jumps without animation: with 5
                // pages, RIGHT from 4 gives 5 % 5 = 0, and LEFT from 0 gives -1, so 4.
                setCurrentItem(next < 0 ? count - 1 : next % count, next >= 0 && next < count);
            }
            // Reposted even with one page or no adapter, so paging starts once pages appear.
            schedule(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    public void startAutoScroll(int delayTimeInMills) {
        autoScroll = true;
        // Sets the flag first, since schedule posts nothing while it is off.
        schedule(delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scroller);
    }

    private void schedule(long delay) {
        removeCallbacks(scroller);
        if (autoScroll) postDelayed(scroller, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down cancels the pending step but leaves auto scroll on; release or cancel
        // restarts the full interval.
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(scroller);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule(interval);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so it does not run after the view leaves the window.
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
