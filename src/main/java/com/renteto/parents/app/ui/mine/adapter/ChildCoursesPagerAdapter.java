/*
 * Builds one tab and one ChildCoursesFragment per student, plus a leading tab covering all
 * children. Position 0 maps to no student and position n maps to students.get(n - 1), which keeps
 * tab labels and pages aligned. The same filter, which may be null, is passed to every page.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ChildCoursesFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class ChildCoursesPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<StudentsResponse.Student> students;
    private String filter;

    public ChildCoursesPagerAdapter(FragmentManager fragmentManager, List<StudentsResponse.Student> students, @Nullable String filter) {
        super(fragmentManager);
        this.students = students;
        this.filter = filter;
    }

    @Override
    public int getCount() {
        // Example: two students give three pages. An empty list still gives one page, the leading
        // tab, while a null list gives none.
        return students == null ? 0 : students.size() + 1;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setPadding(20, 0, 20, 0);
        // For position 0 the fixed label is used, so students is only indexed from position 1 on.
        textView.setText(position == 0 ? "全部孩子" : students.get(position - 1).name);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Page 0 passes a null student id; every other page passes the id of its student.
        return ChildCoursesFragment.newInstance(position == 0 ? null : students.get(position - 1).id, filter);
    }
}
