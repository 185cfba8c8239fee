/*
 * Supplies four tabs and four pages from the LEVELS array, so the tab text and the page filter at
 * the same index always agree. Each page is a new CommentFragment with arguments for the campus
 * id, the goods id and, under "degree", the value of that tab's level. Both ids are passed to
 * every page as they were given, null included.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.constant.CommentLevel;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Four comment tabs (all, good, average, bad) of one course or campus; each page is a
 * CommentFragment filtered by the level's value.
 */
public class CommentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * The order here fixes both the tab order and the tab count.
     */
    private static final CommentLevel[] LEVELS = {CommentLevel.all, CommentLevel.kink, CommentLevel.average, CommentLevel.violent};
    private final String campusId;
    private final String goodsId;

    public CommentPagerAdapter(FragmentManager fragmentManager, String campusId, String goodsId) {
        super(fragmentManager);
        this.campusId = campusId;
        this.goodsId = goodsId;
    }

    @Override
    public int getCount() {
        // Always 4.
        return LEVELS.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Reuses a recycled tab view and inflates indicator_tab only when none is given; the
            // cast below expects the layout's root to be a TextView.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // The 20 px side padding is set on every bind, so a recycled tab keeps the same spacing.
        textView.setPadding(20, 0, 20, 0);
        textView.setText(LEVELS[position].getLabel());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // These keys are what CommentFragment receives as its arguments.
        Bundle args = new Bundle();
        args.putString("CAMPUS_ID", campusId);
        args.putString("GOODS_ID", goodsId);
        // Example: position 2 is CommentLevel.average, so that page filters by average's value.
        args.putString("degree", LEVELS[position].getValue());
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
