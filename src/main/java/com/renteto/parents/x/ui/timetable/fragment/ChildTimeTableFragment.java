/*
 * Shows one child's courses for the selected day, using a map from date keys to course lists that
 * comes in the fragment arguments. The calendar reports dates through showSelectedDate. Each
 * refresh formats the date as yyyy-MM-dd, looks it up in the map, and either fills the
 * RecyclerView or shows the empty-day tip. The dataReady flag gates refreshes: it is false until
 * the views exist and again after the fragment goes invisible, so dates that arrive then are only
 * stored and applied by the next initViews or onShownAgain. Tapping a course opens its detail
 * screen by goods_id.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.AuditionDateStore;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.adapter.TimeTableAdapter;
import com.renteto.parents.x.ui.timetable.adapter.TimeTableTabAdapter;
import com.renteto.parents.x.ui.timetable.view.CalendarDateView;
import com.renteto.parents.x.ui.timetable.presenter.EventPresenter;
import com.renteto.parents.x.ui.timetable.widget.CalendarSelectionListener;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChildTimeTableFragment extends BaseMvpViewFragment implements CalendarDateView, CalendarSelectionListener.OnChildSelectedListener {


    @Bind(R.id.noTimeTableTip)
    TextView noTimeTableTip;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private TimeTableAdapter courseAdapter;
    /**
     * Courses per day, keyed by the yyyy-MM-dd strings that dateFormat produces; never null after
     * onAttach.
     */
    private Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> courseMap;

    /**
     * Last date reported by the calendar; while null, currentDateKey falls back to the shared
     * store's date and keeps it here.
     */
    private Date selectedDate = null;

    /**
     * True only while the views exist and the fragment is shown, so refreshes never touch unbound
     * views.
     */
    private boolean dataReady = false;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected BasePresenter createPresenter() {
        return createTimeTablePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must carry a CourseDataHolder under CHILD_TIME_TABLE; with no arguments or
        // no holder, this line or the getCourses call throws a NullPointerException at attach
        // time.
        TimeTableTabAdapter.CourseDataHolder holder = (TimeTableTabAdapter.CourseDataHolder) getArguments().getSerializable("CHILD_TIME_TABLE");
        courseMap = holder.getCourses();
        // A null map becomes an empty one, so every lookup misses and the empty tip shows.
        if (courseMap == null) {
            courseMap = new HashMap<>();
        }

        presenter = new EventPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_childtimetable;
    }

    protected EventPresenter createTimeTablePresenter() {
        return new EventPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The first fill uses whatever date is already known, including one stored by
        // showSelectedDate before the views existed.
        refreshCourseList();
        dataReady = true;
    }

    private void refreshCourseList() {
        ArrayList<TimeTableResponse.ResultBean.TimeTableCourse> courses = courseMap.get(currentDateKey());

        // A date with no entry and a date with an empty list both show the tip.
        if (courses == null || courses.size() == 0) {
            swipeTarget.setVisibility(View.GONE);
            noTimeTableTip.setVisibility(View.VISIBLE);
        } else {
            noTimeTableTip.setVisibility(View.GONE);
            swipeTarget.setVisibility(View.VISIBLE);
            // The adapter is built once, from the first non-empty day; later days only swap its
            // data through setCourses.
            if (courseAdapter == null) {
                courseAdapter = new TimeTableAdapter(courses);
                courseAdapter.setItemClickListener(new TimeTableAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, long rowId) {
                        // The course is read from the adapter at click time, so the position
                        // refers to the day currently shown.
                        TimeTableResponse.ResultBean.TimeTableCourse course = courseAdapter.getCourse(position);
                        CourseDetailsActivity.start(ChildTimeTableFragment.this, course.goods_id);
                    }
                });
            } else {
                courseAdapter.setCourses(courses);
            }

            // The adapter is attached only once, so refreshes don't reset the list; after an empty
            // day the same adapter stays attached while the list is hidden.
            if (swipeTarget.getAdapter() == null) {
                swipeTarget.setAdapter(courseAdapter);
            }
        }

    }

    @Override
    public void showSelectedDate(Date date) {
        selectedDate = date;

        // Before initViews, or while invisible, the date is only stored, and the next refresh
        // picks it up through currentDateKey.
        if (dataReady) {
            refreshCourseList();
        }
    }

    private String currentDateKey() {
        // With no calendar selection the date comes from AuditionDateStore and is kept, so later
        // keys stay on that date until showSelectedDate changes it.
        if (selectedDate == null) {
            selectedDate = AuditionDateStore.getInstance().getDate();
        }

        return dateFormat.format(selectedDate);
    }

    @Override
    public View getScrollTarget() {
        return swipeTarget;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // After hiding, selections are only recorded and the list is not rebuilt until the
        // fragment is shown again.
        dataReady = false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both ways a fragment can become visible lead here: the pager-style visibility hint and
        // show/hide transactions.
        if (isVisibleToUser) {
            onShownAgain();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShownAgain();
        }
    }

    /**
     * Shows the date recorded while hidden and lets later selections rebuild the list again. Before
     * the view exists, initViews does this.
     */
    private void onShownAgain() {
        // getView() is null until the view is created, and a refresh then would dereference the
        // unbound list and tip views.
        if (getView() != null) {
            refreshCourseList();
            dataReady = true;
        }
    }
}
