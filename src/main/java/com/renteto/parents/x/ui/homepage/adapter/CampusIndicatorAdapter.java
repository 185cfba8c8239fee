/*
 * Supplies three tabs and their pages to an IndicatorViewPager: getViewForTab builds the tab label
 * and getFragmentForPage builds the page behind it, both keyed by the same position. Positions 0
 * and 1 open search fragments, given a course filter and a one-to-one filter built by
 * SearchFilter.Builder, and position 2 opens the teacher comments fragment. getCount must stay in
 * step with both switches, since any position outside them gets an unlabelled tab and a null
 * fragment.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CourseSearchFragment;
import com.renteto.parents.x.ui.homepage.fragment.OtoSearchFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CampusIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Each field keeps the last TextView bound for its position and stays null until the indicator
     * asks for that tab's view.
     */
    TextView coursesTab;
    TextView vipTab;
    TextView commentsTab;

    public CampusIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        // Whether inflated or recycled, the root view is cast here, so indicator_tab must have a
        // TextView as its root.
        TextView textView = (TextView) convertView;
        // Padding is in pixels, 20 on each side, and is set again on every call so that reused
        // views keep it.
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                coursesTab = textView;
                coursesTab.setText("班课课程");
                break;
            case 1:
                vipTab = textView;
                vipTab.setText("VIP个性化辅导");
                break;
            case 2:
                commentsTab = textView;
                commentsTab.setText("随到随学");
                break;
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        BaseMvpViewFragment fragment = null;
        switch (position) {
            case 0:
                fragment = CourseSearchFragment.newInstance(new SearchFilter.Builder().course());
                break;
            case 1:
                fragment = OtoSearchFragment.newInstance(new SearchFilter.Builder().oneToOne());
                break;
            case 2:
                fragment = new TeacherCommentsFragment();
                break;
        }
        return fragment;
    }
}
