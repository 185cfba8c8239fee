/*
 * Passes each change of scroll offset to one optional listener, with both the new and the previous
 * offsets.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that reports each scroll, so a screen can fade its title bar in as it scrolls. */
public class GradationScrollView extends ScrollView {
    /**
     * Only one listener is kept; setting another replaces it, and null turns reporting off.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base call runs first, so the view has already moved when the listener hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) scrollViewListener.onScroll(this, x, y, oldx, oldy);
    }
}
