/*
 * Supplies the pages of a tabbed pager: an introduction page, a course page and, only when
 * showComment is true, a comment page. The constructor builds the page list once; getItem hands
 * back the page at a position with a new argument bundle carrying the campus and teacher ids, and
 * getCount follows the list size, so the pager shows two or three pages. getPageTitle reads the
 * tab label at the same position from the teacher_pages_title string array resource.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherCommentPageFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab labels loaded once from resources and indexed by page position, so entry 0 labels the
     * introduction page, entry 1 the course page and entry 2 the comment page.
     */
    final String[] titles;
    /**
     * Page instances in display order; the same instances are returned on every getItem call
     * rather than new ones.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private String campusId;
    private String teacherId;

    public TeacherPagerAdapter(FragmentManager fm, Resources resources, String teacherId, String campusId, boolean showComment) {
        super(fm);
        titles = resources.getStringArray(R.array.teacher_pages_title);
        fragments.add(new TeacherIntroduceFragment());
        fragments.add(new TeacherCoursePageFragment());
        // With showComment false, the list holds two pages and getCount reports 2, so the third
        // title is never asked for.
        if (showComment){
            fragments.add(new TeacherCommentPageFragment());
        }
        this.campusId = campusId;
        this.teacherId = teacherId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment =  null;
        // A new Bundle is attached on each call, replacing any earlier arguments with the current
        // campusId and teacherId.
        try {
            fragment = fragments.get(position);
            Bundle args = new Bundle();
            args.putString("CAMPUS_ID",campusId);
            args.putString("TEACHER_ID",teacherId);
            fragment.setArguments(args);
        } catch (Exception e) {
            fragment = new CampusHomePageFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return  titles[position];
    }
}
