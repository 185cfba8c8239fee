// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.ScrollIndicatorView), which no
// registry serves: a horizontally scrolling row of tabs (each in its own width) that scrolls the selected
// tab into the middle; otherwise as FixedIndicatorView.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new FixedIndicatorView(context, false) {
            @Override
            void select(int position) {
                super.select(position);
                View tab = getChildAt(position);
                if (tab != null) {
                    ScrollIndicatorView.this.smoothScrollTo(tab.getLeft() - (ScrollIndicatorView.this.getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        };
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public View getItemView(int position) {
        return tabs.getItemView(position);
    }

    @Override
    public void bind(ViewPager viewPager, IndicatorViewPager.IndicatorPagerAdapter adapter) {
        tabs.bind(viewPager, adapter);
    }
}
