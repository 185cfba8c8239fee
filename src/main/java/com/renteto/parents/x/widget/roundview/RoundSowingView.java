/*
 * Splits a list of items into pages of a set size, shows them in a ViewPager, and puts a row of
 * dots underneath that marks the current page. setData rebuilds the adapter and the dots together.
 * When the pager asks for a page, it is inflated from the item layout and handed to the
 * DynamicSortCallback with a copy of its slice of the items. Both the page-change listener and
 * setData repaint the dots through updateIndicator. The page size and item layout are read when
 * setData and the adapter run, so set them first.
 */
package com.renteto.parents.x.widget.roundview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of items, a given number per page: each page is inflated from the item layout and handed
 * to the DynamicSortCallback with its items; dots below show the current page when the indicator
 * is visible.
 */
public class RoundSowingView extends LinearLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<GridView> gridViews = new ArrayList<>();
    private int number = 10;
    private int itemLayout;
    private DynamicSortCallback callback;
    private List<?> data = new ArrayList<>();

    public RoundSowingView(Context context) {
        this(context, null);
    }

    public RoundSowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Height 0 with weight 1 lets the pager take all the space the indicator row leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** Items per page. */
    public void setNumber(int number) {
        // Only setData and the adapter it creates read this value, so a change takes effect from
        // the next setData call.
        this.number = number;
    }

    public void setIndicatorVisibile(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setiDynamicSore(DynamicSortCallback callback) {
        this.callback = callback;
    }

    public RoundSowingView setItemLayout(int layoutId) {
        this.itemLayout = layoutId;
        return this;
    }

    /** Keeps the grids of the pages made so far. */
    public void addGridView(GridView gridView) {
        gridViews.add(gridView);
    }

    public void setData(List<?> items) {
        this.data = items == null ? new ArrayList<>() : items;
        gridViews.clear();
        // Ceiling division without floating point: 23 items at 10 per page give (23 + 9) / 10 = 3
        // pages. A page size of zero or less gives no pages instead of dividing by zero.
        final int pageCount = number <= 0 ? 0 : (data.size() + number - 1) / number;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext()).inflate(itemLayout, container, false);
                // Page 2 of 23 items at 10 per page takes indices 20 to 22, because the end is
                // clamped to the list size.
                List<?> pageItems = data.subList(position * number, Math.min(data.size(), (position + 1) * number));
                // The callback gets a copy, so it never holds a view backed by the data list; with
                // no callback the page is added unbound.
                if (callback != null) callback.bindGridView(page, position, new ArrayList<>(pageItems));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // One dot per page, rebuilt on each setData; the sizes and margins are raw pixels.
        indicator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(14, 14);
            lp.setMargins(6, 8, 6, 8);
            indicator.addView(dot, lp);
        }
        // With no pages the indicator has no children, and this paints nothing.
        updateIndicator(0);
    }

    private void updateIndicator(int selected) {
        // Makes a fresh oval for each dot on every call: the selected index gets the accent colour
        // and every other dot gets light grey.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.rgb(0x03, 0x7c, 0xff) : Color.LTGRAY);
            indicator.getChildAt(i).setBackgroundDrawable(d);
        }
    }
}
