package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the header) scrolls away before the rest: a drag moves the
 * whole layout up to the header's height, and only then does the container's scrollable view
 * scroll; dragging down brings the header back once that view is at its top. Each move is
 * reported as onScroll(currentY, maxY).
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private float lastY, downY;
    /**
     * The header's measured height, which is the largest scrollY the layout allows.
     */
    private int maxY;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public static class ScrollableHelper {
        private CalendarSelectionListener.OnChildSelectedListener container;

        public void setScrollableContainer(CalendarSelectionListener.OnChildSelectedListener container) {
            this.container = container;
        }

        /** True when the container's scrollable view is at its top (or there is none). */
        boolean isTop() {
            View view = container == null ? null : container.getListView();
            return view == null || !view.canScrollVertically(-1);
        }
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass only learns the header height for the second pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildAt(0);
        // Without a header maxY is 0, and the layout never scrolls.
        maxY = header == null ? 0 : header.getMeasuredHeight();
        // the content below the header gets the whole height, so it fills the view once the
        // header has scrolled away
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY stays fixed for the slop test. lastY is the reference each move is taken
                // from.
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Upward drags are taken while the header is not fully hidden. Downward drags are
                // taken only when it is partly hidden and the page's list is at its top. Anything
                // else stays with the child.
                if (Math.abs(dy) > touchSlop && (dy < 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop())) {
                    // lastY restarts here so the first scrollBy does not jump by the slop already
                    // travelled.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up gives a positive step: lastY 500 and y 480 scroll by 20.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        }
        // Returning true keeps the rest of the gesture here, even when no child took the down
        // event.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollBy goes through scrollTo, so this clamp to [0, maxY] also bounds drags. The
        // listener hears every call, even when the position did not change.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (onScrollListener != null) onScrollListener.onScroll(y, maxY);
    }
}
