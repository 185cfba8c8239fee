/*
 * Provides two tabs for an indicator view pager, one showing a ParentCommentsFragment and one
 * showing a TeacherCommentsFragment. While labelling the tabs, it keeps each label view in a
 * package-visible field so code in this package can reach them after the tabs are built.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ParentCommentsFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CommentsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Null until getViewForTab has handled the matching position; after that, each holds the
     * latest view bound for its tab.
     */
    TextView firstTabView;
    TextView secondTabView;

    public CommentsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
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
        TextView textView = (TextView) convertView;
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                firstTabView = textView;
                textView.setText("给出的评价");
                break;
            case 1:
                secondTabView = textView;
                textView.setText("收到的评价");
                break;
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // getCount limits pages to positions 0 and 1, so the null starting value is returned only
        // for positions outside that range.
        BaseMvpViewFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ParentCommentsFragment();
                break;
            case 1:
                fragment = new TeacherCommentsFragment();
                break;
        }
        return fragment;
    }


}
