/*
 * Fragment that shows a month calendar above an expandable list of a child's courses for the
 * selected day. The login state decides what is shown. When logged out, a login panel is shown.
 * When logged in, the presenter (cast to TimeTablePresenter) is asked for the month's open dates
 * and the day's timetable, and its results come back through showCalendarDays,
 * showTimeTableCourses and showEmpty. The selected child, date, month key and calendar row are
 * shared by the lifecycle callbacks, the calendar delegates and onActivityResult. Each of these
 * reloads with the current values of that state.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenGhostActivity;
import com.renteto.parents.x.ui.click.OnRefreshListener2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.ExpandableChildTimeTableAdapter;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;
import com.renteto.parents.x.ui.timetable.presenter.TimeTablePresenter;
import com.renteto.parents.x.ui.timetable.widget.CalendarContainer;
import com.renteto.parents.x.ui.timetable.widget.CalendarSelectionListener;
import com.renteto.parents.x.ui.timetable.widget.ScrollableLayout;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellTag;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class TimeTableFragment extends BaseMvpFragment implements OnRefreshListener2, TimeTableView, CalendarSelectionListener.OnChildSelectedListener {
    public static final String TAG = TimeTableFragment.class.getSimpleName();
    /**
     * False until the first setUserVisibleHint call, so that first call never triggers a load;
     * only later visibility changes do.
     */
    private boolean userVisibleHintSeen = false;
    /**
     * Set by the first logged-in onResume so later resumes don't reload; cleared on logout so the
     * next login loads again.
     */
    private boolean dataRequested = false;

    @Override
    protected BasePresenter createPresenter() {
        return createTimeTablePresenter();
    }

    /**
     * Every presenter call in this class casts to TimeTablePresenter, so an override must keep
     * returning that type.
     */
    protected TimeTablePresenter createTimeTablePresenter() {
        return new TimeTablePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timetable;
    }

    @Bind(R.id.calendarContainer)
    CalendarContainer calendarContainer;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.loginPanel)
    LinearLayout loginPanel;
    @Bind(R.id.timeTablesContainer)
    FrameLayout timeTablesContainer;
    @Bind(R.id.currentDate)
    TextView currentDate;
    @Bind(R.id.weeks)
    CalendarRowView weeks;
    @Bind(R.id.scroller)
    ScrollableLayout scroller;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.childTimeTable)
    ExpandableListView childTimeTable;
    @Bind(R.id.noTimeTableTip)
    TextView noTimeTableTip;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    /**
     * Row of the selected date in the month grid. It starts at 0, becomes today's row after the
     * calendar lays out, and changes on each tapped cell. It drives the scroll ratio in initViews.
     */
    private int selectedRow = 0;
    private Date selectedDate = new Date();
    /**
     * Month key passed to loadOpenDates. It is formatted with CalendarContainer.MONTH_KEY_FORMAT
     * at start and as "yyyy-MM" after a month is selected.
     */
    private String currentMonth;

    @Override
    public void onRefresh2() {
        // Guarded because this can be called when the bound placeholder is null, before binding or
        // after unbind.
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppConstants.colorRed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            loginPanel.setVisibility(View.GONE);
            childSelector.setVisibility(View.VISIBLE);
            timeTablesContainer.setVisibility(View.VISIBLE);
            // Refreshes the child label on every logged-in resume, which also picks up a child
            // chosen in onActivityResult.
            updateCurrentChild();
            if (!dataRequested) {
                dataRequested = true;
                ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, null);
                ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
            }
        } else {
            // On logout the child is reset to null, which the label shows as all children, and the
            // request flag is cleared so the next login reloads.
            showLoginPanel();
            selectedChild = null;
            dataRequested = false;
        }
    }

    public void showLoginPanel() {
        loginPanel.setVisibility(View.VISIBLE);
        childSelector.setVisibility(View.GONE);
        timeTablesContainer.setVisibility(View.GONE);
        // A null list still takes the visible-list path of showTimeTableCourses, clearing or
        // creating the adapter with no courses.
        showTimeTableCourses((List<TimeTableResponse.ResultBean.TimeTableCourse>) null);
        showLoading();
    }

    private void initViews() {
        weeks.setIsHeaderRow(true);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(getContext().getString(R.string.day_name_format), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        currentMonth = CalendarContainer.MONTH_KEY_FORMAT.format(calendar.getTime());
        currentDate.setText(CalendarContainer.MONTH_TITLE_FORMAT.format(calendar.getTime()));
        // Setting DAY_OF_WEEK to firstDayOfWeek+i can go past Saturday (7); Calendar is lenient by
        // default and rolls it over, and only the weekday name is used. With Monday (2) first, the
        // values 2..8 label the seven header cells Mon..Sun.
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK,firstDayOfWeek+i);
            ((TextView) weeks.getChildAt(i)).setText(simpleDateFormat.format(calendar.getTime()));
        }

        scroller.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // the lower the selected row, the less the calendar moves with the scroll
                float ratio = (float) ((5 - selectedRow) * 0.2);
                // Worked numbers: with selectedRow 2 the ratio is 0.6, so currentY 100 moves the
                // calendar by 60; row 0 moves it the full 100, and row 5 leaves it still.
                int translateY = (int) (currentY * ratio);
                ViewHelper.setTranslationY(calendarContainer, translateY);
                Log.i(TAG, String.format("currentY:%s,maxY/5:%s,translateY:%s", currentY, maxY / 5, translateY));
            }
        });
        scroller.getHelper().setScrollableContainer(this);
        calendarContainer.setDateSelectedDelegate(new CalendarContainer.DateSelectedDelegate() {
            @Override
            public void onDateSelected(View view, Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月dd日").format(date));
                // Only cells carrying a CalendarCellTag update selectedRow; for other views the
                // previous row is kept.
                if (view.getTag() instanceof CalendarCellTag) {
                    CalendarCellTag calendarCellTag = (CalendarCellTag) view.getTag();
                    TimeTableFragment.this.selectedRow = calendarCellTag.getRow();
                    Log.i(TAG, calendarCellTag.toString());
                }

                // The date is stored even when logged out, so the first load after login uses the
                // last date tapped.
                TimeTableFragment.this.selectedDate = date;
                if (UserSession.isLoggedIn()) {
                    ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
                }
            }
        });
        calendarContainer.setMonthSelectedDelegate(new CalendarContainer.MonthSelectedDelegate() {
            @Override
            public void onMonthSelected(Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月").format(date));
                // When logged out the month key is not updated, so a later load uses the last
                // month seen while logged in.
                if (UserSession.isLoggedIn()) {
                    TimeTableFragment.this.currentMonth = new SimpleDateFormat("yyyy-MM").format(date);
                    ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, date);
                }
            }
        });
        calendarContainer.setOnPageChangeListener(new CalendarContainer.MonthPageChangeListener() {
            @Override
            public void onMonthChanged(String currentMonthTitle, String monthName) {
                currentDate.setText(currentMonthTitle);
            }
        });
        // Opens the child picker with the current child; the choice comes back through
        // onActivityResult.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(childSelector).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onChildSelectorClicked(aVoid);
            }

            public void onChildSelectorClicked(Void aVoid) {
                MyChildrenGhostActivity.startMyChildrenFromFragment(TimeTableFragment.this,true,selectedChild);
            }
        }));

        // Posted so it runs after the calendar has been laid out and can report today's row; until
        // then selectedRow stays 0.
        calendarContainer.post(new Runnable() {
            @Override
            public void run() {
                selectedRow = calendarContainer.getTodayRow();
            }
        });
    }

    /**
     * Created on the first showTimeTableCourses call and reused afterwards.
     */
    private ExpandableChildTimeTableAdapter timeTableAdapter;

    @Override
    public void showTimeTableCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> courseSchedule) {
        childTimeTable.setVisibility(View.VISIBLE);
        noTimeTableTip.setVisibility(View.GONE);
        // The first call builds and attaches the adapter. Later calls swap in the new courses and
        // collapse every group, so groups expanded for the previous date don't stay open in the
        // new list.
        if (timeTableAdapter == null) {
            timeTableAdapter = new ExpandableChildTimeTableAdapter(courseSchedule)
                    .setOnCourseClickListener(new ExpandableChildTimeTableAdapter.CourseClickListener() {
                        @Override
                        public void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse course) {

                        }
                    });
            childTimeTable.setAdapter(timeTableAdapter);
        } else {
            timeTableAdapter.setCourses(courseSchedule);
            for (int i = 0; i < timeTableAdapter.getGroupCount(); i++) {
                childTimeTable.collapseGroup(i);
            }
        }
    }

    @Override
    public void showEmpty() {
        // Mirror of showTimeTableCourses: hides the list and shows the no-timetable tip.
        childTimeTable.setVisibility(View.GONE);
        noTimeTableTip.setVisibility(View.VISIBLE);
    }

    @Override
    public View getTimeTableView() {
        return childTimeTable;
    }

    @Override
    public void showCalendarDays(Date month, ArrayList<Calendar> changedCalendars) {
        calendarContainer.refreshMonth(month, changedCalendars);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // Reloads only on a visible call after the first one and only when logged in, using
            // the stored child, month and date.
            if (isVisibleToUser && userVisibleHintSeen && UserSession.isLoggedIn()) {
                ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, null);
                ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
            }
        }
        userVisibleHintSeen = true;
    }

    @Override
    public void showLoading() {
        // Loading is signalled only by refreshing the calendar's view pool; the course list is not
        // touched.
        calendarContainer.refreshViewPool();
    }

    @OnClick({R.id.prevPage, R.id.nextPage, R.id.login, R.id.register})
    public void onClick(View view) {
        // Month paging only moves the calendar; any reload of open dates happens through the
        // month-selected delegate registered in initViews.
        switch (view.getId()) {
            case R.id.prevPage:
                calendarContainer.showPreviousMonth();
                break;
            case R.id.nextPage:
                calendarContainer.showNextMonth();
                break;
            case R.id.login:
                LoginActivity.startFromFragment(this,null);
                break;
            case R.id.register:
                break;
        }
    }

    /**
     * Null means no specific child: the label shows all children, and null is passed to the
     * presenter as is.
     */
    private StudentsResponse.Student selectedChild;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 33/34 request and result pair is handled; any other pair, and a null Intent,
        // leave the state unchanged.
        if (requestCode == 33 && resultCode == 34) {
            if (data != null) {
                StudentsResponse.Student selected = data.getParcelableExtra("SELECTED_CHILD");
                // reload unless the same child was chosen again
                if(selected==null||selectedChild==null||!selected.id.equals(selectedChild.id)){
                    // Reaching here means a null on either side or a different id. For example,
                    // picking id 5 while 5 is selected skips the reload, but picking null twice
                    // reloads both times.
                    selectedChild=selected;
                    ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, null);
                    ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
                }
            }
        }
    }

    @Bind(R.id.currentChild)
    TextView currentChild;
    @Bind(R.id.childSelector)
    View childSelector;

    private void updateCurrentChild() {
        // Shows the all-children string for a null child, otherwise the child's name.
        if (selectedChild == null) {
            currentChild.setText(R.string.text_all_children);
        } else {
            currentChild.setText(selectedChild.name);
        }
    }
}
