/*
 * Supplies two tabs and their pages to an IndicatorViewPager, pairing each tab label from
 * getViewForTab with the fragment from getFragmentForPage at the same position. Position 0 shows
 * the child courses fragment, created with two null arguments, and position 1 shows the teacher
 * comments fragment. getCount must match these cases, because any other position yields an
 * unlabelled tab and a null fragment.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ChildCoursesFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CourseIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Each field keeps the last TextView bound for its tab and stays null until that tab's view is
     * requested.
     */
    TextView courseTab;
    TextView commentTab;

    public CourseIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        // Whether inflated or recycled, the root view is cast, so indicator_tab needs a TextView
        // root. The padding is set again, in pixels, on each call.
        TextView textView = (TextView) convertView;
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                courseTab = textView;
                courseTab.setText("我的课程");
                break;
            case 1:
                commentTab = textView;
                commentTab.setText("收到评价");
                break;
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        BaseMvpViewFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ChildCoursesFragment.newInstance(null, null);
                break;
            case 1:
                fragment = new TeacherCommentsFragment();
                break;
        }
        return fragment;
    }
}
