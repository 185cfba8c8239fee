// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.FixedIndicatorView), which no
// registry serves: the tabs side by side in equal widths, the selected one marked selected, styled by the
// transition listener and underlined by the scroll bar; a tab click turns the pager to its page.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private final boolean split;
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private ViewPager viewPager;
    private IndicatorViewPager.IndicatorPagerAdapter adapter;
    private int selected;
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Tab state changes only when a page is selected, so the transition listener always
            // gets 0 or 1. The library's indicator also follows onPageScrolled, sliding the bar
            // and passing in-between percents while the pager is dragged.
            select(position);
        }
    };
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        split = true;
        setOrientation(HORIZONTAL);
    }

    /** The tab row of a ScrollIndicatorView: tabs keep their own widths. */
    FixedIndicatorView(Context context, boolean split) {
        super(context);
        this.split = split;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        select(selected);
    }

    @Override
    public View getItemView(int position) {
        return getChildAt(position);
    }

    @Override
    public void bind(ViewPager viewPager, IndicatorViewPager.IndicatorPagerAdapter adapter) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            this.adapter.getPagerAdapter().unregisterDataSetObserver(dataObserver);
        }
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(pageListener);
        adapter.getPagerAdapter().registerDataSetObserver(dataObserver);
        buildTabs();
    }

    private void buildTabs() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, this);
            if (tab.getParent() != null) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            if (split) {
                addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            } else {
                addView(tab);
            }
        }
        select(viewPager.getCurrentItem());
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, i == position ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(selected);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab);
        }
    }
}
