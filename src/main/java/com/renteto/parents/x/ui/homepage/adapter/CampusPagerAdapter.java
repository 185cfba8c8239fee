/*
 * Builds the three pages of a campus screen for a ViewPager, creating each fragment by reflection
 * from fragmentClasses and handing it the campus id as an argument. Titles come from a string
 * array resource read once in the constructor. The array is indexed by the same position as
 * fragmentClasses, so it needs at least as many entries as there are classes.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.CampusCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusTeacherPageFragment;

public class CampusPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array order sets the page order, and getCount returns its length.
     */
    final Class<? extends Fragment>[] fragmentClasses = new Class[]{
            CampusHomePageFragment.class,
            CampusCoursePageFragment.class,
            CampusTeacherPageFragment.class
    };
    final String[] pageTitles;
    private String campusId;

    public CampusPagerAdapter(FragmentManager fm, Resources res, String campusId) {
        super(fm);
        this.campusId = campusId;
        pageTitles = res.getStringArray(R.array.campus_pages_title);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            // newInstance needs a public no-argument constructor on each class. Any failure falls
            // through to the catch below.
            fragment = fragmentClasses[position].newInstance();
            // With a null campus id the fragment gets no arguments at all.
            if (campusId != null) {
                Bundle args = new Bundle();
                args.putString("CAMPUS_ID", campusId);
                fragment.setArguments(args);
            }
        } catch (Exception e) {
            // The fallback page is a plain home fragment without the campus id argument, even when
            // one was given.
            fragment = new CampusHomePageFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
