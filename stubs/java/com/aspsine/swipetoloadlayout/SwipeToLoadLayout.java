// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeToLoadLayout), which no registry serves:
// a layout holding a refresh header (a SwipeRefreshTrigger), a target and a load-more footer (a
// SwipeLoadMoreTrigger). Pulling the target past the header or footer height, or setRefreshing(true) /
// setLoadingMore(true), shows that view, tells its triggers and calls the listener; setRefreshing(false) /
// setLoadingMore(false) completes and resets it. The header is kept in the private field mHeaderView.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final SwipeTrigger NONE = new SwipeTrigger() {
        public void onPrepare() {
        }

        public void onSwipe(int y, boolean isComplete) {
        }

        public void onRelease() {
        }

        public void complete() {
        }

        public void onReset() {
        }
    };

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mDragging;
    /** Positive while the header shows, negative while the footer shows. */
    private int mOffset;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || (refreshing && mLoadingMore)) {
            return;
        }
        SwipeTrigger trigger = trigger(mHeaderView);
        mRefreshing = refreshing;
        if (refreshing) {
            if (mOffset == 0) {
                trigger.onPrepare();
            }
            mOffset = height(mHeaderView);
            trigger.onSwipe(mOffset, true);
            if (mHeaderView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            }
            requestLayout();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            trigger.complete();
            reset(trigger);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && mRefreshing)) {
            return;
        }
        SwipeTrigger trigger = trigger(mFooterView);
        mLoadingMore = loadingMore;
        if (loadingMore) {
            if (mOffset == 0) {
                trigger.onPrepare();
            }
            mOffset = -height(mFooterView);
            trigger.onSwipe(mOffset, true);
            if (mFooterView instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
            }
            requestLayout();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else {
            trigger.complete();
            reset(trigger);
        }
    }

    /**
     * The offset drops to zero at once here, unlike the library, which scrolls the header or
     * footer back with an animation before it resets.
     */
    private void reset(SwipeTrigger trigger) {
        mOffset = 0;
        trigger.onReset();
        requestLayout();
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NONE;
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /**
     * Children are picked by the trigger interface they implement, unlike the library, which finds
     * the header, target and footer by the ids swipe_refresh_header, swipe_target and
     * swipe_load_more_footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger) {
                mHeaderView = child;
            } else if (child instanceof SwipeLoadMoreTrigger) {
                mFooterView = child;
            } else if (mTargetView == null) {
                mTargetView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mTargetView != null) {
            measureChild(mTargetView, widthMeasureSpec, heightMeasureSpec);
            width = mTargetView.getMeasuredWidth();
            height = mTargetView.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        for (View view : new View[]{mHeaderView, mFooterView}) {
            if (view != null) {
                measureChild(view, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mRefreshing) {
            mOffset = height(mHeaderView);
        } else if (mLoadingMore) {
            mOffset = -height(mFooterView);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && !mRefreshing && !mLoadingMore && Math.abs(dy) > mTouchSlop && mTargetView != null) {
                    View pulled = dy > 0 ? mHeaderView : mFooterView;
                    if (pulled != null && !mTargetView.canScrollVertically(dy > 0 ? -1 : 1)) {
                        mDragging = true;
                        mLastY = ev.getY();
                        trigger(pulled).onPrepare();
                    }
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    boolean header = mOffset > 0 || (mOffset == 0 && ev.getY() > mDownY);
                    int offset = mOffset + (int) ((ev.getY() - mLastY) / 2);
                    mOffset = header ? Math.max(0, offset) : Math.min(0, offset);
                    mLastY = ev.getY();
                    trigger(header ? mHeaderView : mFooterView).onSwipe(mOffset, false);
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    SwipeTrigger trigger = trigger(mOffset >= 0 ? mHeaderView : mFooterView);
                    trigger.onRelease();
                    if (mOffset > 0 && mOffset >= height(mHeaderView)) {
                        setRefreshing(true);
                    } else if (mOffset < 0 && -mOffset >= height(mFooterView)) {
                        setLoadingMore(true);
                    } else {
                        reset(trigger);
                    }
                }
                break;
        }
        return true;
    }
}
