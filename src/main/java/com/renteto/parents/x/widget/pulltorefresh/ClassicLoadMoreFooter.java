/*
 * Footer for a swipe-to-load layout that shows the load-more state through a text label, a
 * progress bar and a success icon. The parent layout calls the overridden trigger callbacks, and
 * each callback toggles these child views. The views are looked up in onFinishInflate, so the
 * callbacks rely on the inflated layout containing all three ids.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.renteto.parents.x.widget.R;

public class ClassicLoadMoreFooter extends SwipeLoadMoreFooterLayout {

    /**
     * Pull distance in pixels, read from a dimension resource, at which onSwipe switches to the
     * past-threshold label.
     */
    private int footerHeight;
    private ImageView successIcon;
    private ProgressBar progressBar;
    private TextView loadMoreText;


    public ClassicLoadMoreFooter(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = findViewById(R.id.tvLoadMore);
        successIcon = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        successIcon.setVisibility(GONE);
    }

    @Override
    public void onSwipe(int offSet, boolean movingToFullyVisible) {
        if (!movingToFullyVisible) {
            successIcon.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // The offset is negated before it is compared with the positive height. Example: with
            // a height of 100, an offset of -120 becomes 120 and selects the first text, while -40
            // becomes 40 and selects the second.
            offSet = -offSet;
            if (offSet >= footerHeight) {
                loadMoreText.setText("松开加载更多");
            } else {
                loadMoreText.setText("上拉加载");
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadMoreText.setText("努力加载中...");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void complete() {
        progressBar.setVisibility(GONE);
        // The success icon stays visible until onReset or onPrepare hides it.
        successIcon.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        successIcon.setVisibility(GONE);
    }
}
