/*
 * Supplies the tab labels and pages for an IndicatorViewPager, one tab per entry in tabKeys. Each
 * key selects a title from titles and a course map from courseData. Page fragments are built
 * lazily, with that course map wrapped in a serializable holder as their argument. They are cached
 * per key through weak references, so a fragment that has been garbage-collected is simply rebuilt
 * on the next request. getItemPosition reports every page as changed, so a data refresh makes the
 * pager recreate its pages.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.fragment.ChildTimeTableFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能: Tab 适配器，Fragment 以弱引用缓存
 **/
public class TimeTableTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Maps each tab key to the course map shown on that tab's page.
     */
    private Map<String, Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>>> courseData;
    private ArrayList<String> tabKeys;
    /**
     * Weak references let the cache avoid keeping fragments alive. A cleared entry is removed and
     * replaced the next time its key is requested.
     */
    private Map<String, WeakReference<ChildTimeTableFragment>> fragmentCache = new HashMap<String, WeakReference<ChildTimeTableFragment>>();
    private Map<String, String> titles;

    @Override
    public int getCount() {
        // A null key list is treated as having no tabs.
        return tabKeys == null ? 0 : tabKeys.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView v = (TextView) convertView;
        // Each tab is one third of the screen width, for example 360px on a 1080px-wide screen, so
        // three tabs fill one screen and any extra tabs extend beyond it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(container.getContext()) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        v.setLayoutParams(lp);
        // The label is found by the tab's key, not by its position, so titles must contain every
        // key in tabKeys.
        v.setText(titles.get(tabKeys.get(position)));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        String key = tabKeys.get(position);
        // Returns the cached fragment while it is still reachable. If the referent has been
        // collected, the stale entry is dropped and a new fragment is created below.
        if (fragmentCache.containsKey(key)) {
            if (fragmentCache.get(key).get() == null) {
                fragmentCache.remove(key);
            } else {
                return fragmentCache.get(key).get();
            }
        }
        Bundle bundle = new Bundle();
        // Bundle.putSerializable needs a Serializable value, so the map is wrapped. Serialization
        // still succeeds only if the map and its course objects are serializable themselves.
        bundle.putSerializable("CHILD_TIME_TABLE", new CourseDataHolder(courseData.get(key)));
        Fragment fragment = new ChildTimeTableFragment();
        fragment.setArguments(bundle);
        fragmentCache.put(key, new WeakReference<ChildTimeTableFragment>((ChildTimeTableFragment) fragment));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged rebuilds every page from the current data.
        return PagerAdapter.POSITION_NONE;
    }

    protected TimeTableTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Carries one tab's course map through the fragment argument Bundle. ChildTimeTableFragment
     * can read the map back with getCourses.
     */
    public static class CourseDataHolder implements Serializable {
        Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> courses;

        public CourseDataHolder(Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> courses) {
            this.courses = courses;
        }

        public Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> getCourses() {
            return courses;
        }
    }

}
