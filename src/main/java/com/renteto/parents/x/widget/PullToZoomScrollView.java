/*
 * A ScrollView whose first grandchild serves as a stretchable header. Dragging down while at the
 * top grows the header's height, releasing animates it back, and ordinary scrolling shifts the
 * header by half the scroll for a parallax effect. The header's base height is fixed in the
 * constructor from the screen height and applied on the first measure. Touch handling, the
 * animated t property and onScrollChanged coordinate through scrollY, pulling and pullOffset.
 */
package com.renteto.parents.x.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;

public class PullToZoomScrollView extends ScrollView {
    //滑动距离
    private int scrollY = 0;
    //按下Y坐标，下拉距离
    private float downY = 0, pullOffset = 0;
    //是否正在放大
    private boolean pulling;
    //手指按下
    private boolean dragging;
    //顶部图片高度
    private int topViewHeight;

    //是否是初始化测量
    private boolean measured;
    private ViewGroup contentView;
    private ViewGroup zoomView;
    private ObjectAnimator zoomAnimator;
    private int screenHeight;
    private ScrollChangedListener scrollListener;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        float androidLPlaceHolder = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        Logger.Holder.logger.info("PullToZoomScrollView", "androidLPlaceHolder->%s", androidLPlaceHolder);
        // Example: a 1920-pixel screen, 115dp worth 345 pixels and a 72-pixel status_bar_height
        // give 960 - 345 + 72 = 687 on Lollipop or later, and 615 below it.
        this.topViewHeight = screenHeight / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115, getResources().getDisplayMetrics()) + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? (int) androidLPlaceHolder : 0);
        Logger.Holder.logger.info("PullToZoomScrollView", "mTopViewHeight->%s", this.topViewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once. It expects the single child to be a ViewGroup whose first child is also a
        // ViewGroup, and the casts fail otherwise.
        if (!measured) {
            // 初始化布局控件
            contentView = (ViewGroup) getChildAt(0);
            zoomView = (ViewGroup) contentView.getChildAt(0);
            zoomView.getLayoutParams().height = topViewHeight;
            measured = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollY <= 0) {
                    if (!dragging) {
                        // The drag origin is taken at the first move made at the top, not at
                        // ACTION_DOWN. A drag that starts mid-scroll therefore measures its pull
                        // from where the top was reached.
                        downY = ev.getY();
                        dragging = true;
                    }
                    pullOffset = ev.getY() - downY;
                    if (pullOffset > 0) {
                        pulling = true;
                        // The cast binds before the division, so a 203-pixel pull gives -203 / 4 =
                        // -50 and the header grows by 50 pixels.
                        setT((int) (-pullOffset) / 4);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    springBack();
                    pulling = false;
                }
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Public so the ObjectAnimator can drive the "t" property by reflection. Scroll stays pinned
     * at the top, and only negative values change the height.
     */
    public void setT(int t) {
        scrollTo(0, 0);
        if (t < 0) {
            zoomView.getLayoutParams().height = topViewHeight - t;
            zoomView.requestLayout();
        }
    }

    private void springBack() {
        if (zoomAnimator == null || !zoomAnimator.isRunning()) {
            zoomAnimator = ObjectAnimator.ofInt(this, "t", (int) (-pullOffset) / 4, 0);
            zoomAnimator.setDuration(150);
            zoomAnimator.start();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.scrollY = t;
        // Integer halving: scrolling 101 pixels shifts the header down 50, so it moves at half the
        // content's speed. Past the header height, or while pulling, the offset is left as it is.
        if (t <= topViewHeight && t >= 0 && !pulling) {
            //滚动时视差
            zoomView.setTranslationY(t / 2);
        }
        if (pulling) {
            scrollTo(0, 0);
        }
        if (scrollListener != null) scrollListener.onScroll(l, t, oldl, oldt);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public interface ScrollChangedListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }

    public void setOnScrollChangedDelegate(ScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
