/*
 * Feeds the main screen's ViewPager with one fragment for each class in the list HomeLayoutConfig
 * returns, creating each page by reflection. That list is read once into a static field when the
 * class loads, so the page count and order follow it for the life of the process. The last page
 * also receives the nav bar height given to the constructor, as a "navBarHeight" argument. The
 * static tab-position fields are public and mutable, and this class never reads them itself.
 */
package com.renteto.parents.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.fragment.HomePageNewFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public static int tabPosA;
    public static int tabPosB;
    public static int tabPosC;
    public static int tabPosD;
    public static int tabPosE;
    public static int tabPosF;
    public static int tabPosG;
    public static int tabPosH;
    /**
     * Pager positions of the main screen's tab slots, in the order of HomeLayoutConfig's fragments.
     * The fifth slot is the page the main screen opens on: the discover page, which the nav bar
     * shows checked at start.
     */
    public static int firstTab = 0;
    public static int secondTab = 1;
    public static int thirdTab = 2;
    public static int fourthTab = 3;
    public static int fifthTab = 0;
    public static int sixthTab = 5;
    public static int seventhTab = 6;
    public static int eighthTab = 7;


    /**
     * Static, so every adapter instance shares this array as it stood when the class was first
     * loaded.
     */
    private static Class<? extends Fragment>[]  fragmentClasses= HomeLayoutConfig.getFragmentClasses();


    private int navBarHeight = 0;

    public MainPagerAdapter(FragmentManager fm, int navBarHeight) {
        super(fm);
        fragmentManager = fm;
        this.navBarHeight = navBarHeight;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            fragment = fragmentClasses[position].newInstance();
            // Only the last page gets the bundle: with five classes, position 4 receives
            // navBarHeight and positions 0 to 3 get no arguments.
            if (position == fragmentClasses.length - 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("navBarHeight", navBarHeight);
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            fragment = new HomePageNewFragment();
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }


    /**
     * FragmentPagerAdapter tags each fragment in the FragmentManager with this id, so a fragment
     * already added for a position is reused for that same position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged treat every page as changed, so all pages are
     * rebuilt or re-attached.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
