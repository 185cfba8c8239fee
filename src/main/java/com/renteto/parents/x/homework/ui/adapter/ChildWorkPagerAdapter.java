/*
 * Builds a four-tab pager in which each tab is a TextView inflated from indicator_tab and each
 * page is a new ChildWorkFragment whose "WORKTYPE" argument is its position plus one, as a string
 * from "1" to "4". The four tab fields keep the last TextView returned for each position, so other
 * code in the class can restyle tabs; each field stays null until getViewForTab has run for its
 * position. fragmentArgs is replaced on every page creation and holds only the most recent bundle.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.fragment.ChildWorkFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class ChildWorkPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Bundle fragmentArgs;
    TextView newTab;
    TextView submittedTab;
    TextView correctedTab;
    TextView unfinishedTab;

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View tabView = convertView;
        if (tabView == null) {
            tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        // The cast requires the root of indicator_tab to be a TextView; any other root view would
        // throw ClassCastException here.
        TextView textView = (TextView) tabView;
        // setPadding takes raw pixels, so the 20-pixel side padding looks narrower on denser
        // screens.
        textView.setPadding(20,0,20,0);
        // Recycled convertViews are relabelled on every call, so a reused tab never keeps another
        // position's text.
        switch (position){
            case 0:
                newTab=textView;
                textView.setText("新作业");
                break;
            case 1:
                submittedTab=textView;
                textView.setText("已提交");
                break;
            case 2:
                correctedTab=textView;
                textView.setText("已批改");
                break;
            case 3:
                unfinishedTab=textView;
                textView.setText("未完成");
                break;
        }
        return tabView;
    }

    public ChildWorkPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in both switches: a larger count would make getFragmentForPage
        // return null for the extra pages.
        return 4;
    }


    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = null;
        // Position 0 maps to WORKTYPE "1", 1 to "2", 2 to "3" and 3 to "4", in the same order as
        // the tab labels.
        switch (position) {
            case 0:
                fragment = new ChildWorkFragment();
                fragmentArgs=new Bundle();
                fragmentArgs.putString("WORKTYPE","1");
                fragment.setArguments(fragmentArgs);
                break;
            case 1:
                fragment = new ChildWorkFragment();
                fragmentArgs=new Bundle();
                fragmentArgs.putString("WORKTYPE","2");
                fragment.setArguments(fragmentArgs);
                break;
            case 2:
                    fragment = new ChildWorkFragment();
                    fragmentArgs=new Bundle();
                    fragmentArgs.putString("WORKTYPE","3");
                    fragment.setArguments(fragmentArgs);
                break;
            case 3:
                fragment = new ChildWorkFragment();
                fragmentArgs=new Bundle();
                fragmentArgs.putString("WORKTYPE","4");
                fragment.setArguments(fragmentArgs);
                break;
        }
        return fragment;
    }

}
