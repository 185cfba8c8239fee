/*
 * Shows a month calendar above a list of one child's courses for the selected day, and loads both
 * through TimeTablePresenter. Calendar date and month callbacks, the child picker result and
 * onResume all feed the same state (selected child, date, month key) into the presenter's
 * loadOpenDates and loadTimeTable calls, and those calls run only while a user is logged in. When
 * logged out the page shows a login panel instead. As the course list scrolls, the calendar is
 * moved upward by an amount that depends on the row of the selected date.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenGhostActivity;
import com.renteto.parents.x.ui.click.OnRefreshListener2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.ExpandableChildTimeTableAdapter;
import com.renteto.parents.x.ui.timetable.presenter.TimeTablePresenter;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;
import com.renteto.parents.x.ui.timetable.widget.CalendarContainer;
import com.renteto.parents.x.ui.timetable.widget.CalendarSelectionListener;
import com.renteto.parents.x.ui.timetable.widget.ScrollableLayout;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellTag;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 上课时间表
 */

public class TimeTableActivity extends BaseMvpActivity implements OnRefreshListener2,TimeTableView, CalendarSelectionListener.OnChildSelectedListener {
    public static final String TAG = TimeTableActivity.class.getSimpleName();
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
    @Bind(R.id.currentChild)
    TextView currentChild;
    @Bind(R.id.childSelector)
    View childSelector;

    /**
     * Grid row of the selected date, 0 at the top; it scales the calendar's scroll movement and is
     * reset to today's row once the calendar has laid out.
     */
    private int currentRow = 0;
    private ExpandableChildTimeTableAdapter timeTableAdapter;
    /**
     * Starts as now, so the first load after login asks for today's courses.
     */
    private Date selectedDate = new Date();
    /**
     * Month key in "yyyy-MM" form sent to loadOpenDates; it is seeded in setupCalendar and follows
     * each month page afterwards.
     */
    private String currentMonth;
    /**
     * Guards against reloading on every resume; it is cleared on logout so the next login triggers
     * one fresh load.
     */
    private boolean hasLoaded = false;//课程表是否已加载
    /**
     * Null means no single child is chosen, which the header shows as all children and which is
     * passed on to the presenter as is.
     */
    private StudentsResponse.Student selectedChild;
    private boolean initialized = false;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TimeTableActivity.class);
        NavigatorProvider.navigator.navigate(activity, intent);
    }


    @Override
    protected void initViews() {
        setupCalendar();
    }

    private void setupCalendar() {
        //setup the day of week row
        weeks.setIsHeaderRow(true);
        // The weekday header reads its date pattern from resources, so the names follow the device
        // locale.
        SimpleDateFormat weekdayNameFormat = new SimpleDateFormat(getString(R.string.day_name_format), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        currentDate.setText(CalendarContainer.MONTH_TITLE_FORMAT.format(calendar.getTime()));
        currentMonth = CalendarContainer.MONTH_KEY_FORMAT.format(calendar.getTime());
        // Each header cell is set by moving the calendar to firstDayOfWeek plus offset; with a
        // Monday start the last offset asks for day 8, which the default lenient Calendar wraps to
        // Sunday. The weeks row must hold at least seven TextView children.
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        //only 7 days in a week
        for (int offset = 0; offset < 7; offset++) {
            calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
            TextView textView = (TextView) weeks.getChildAt(offset);
            textView.setText(weekdayNameFormat.format(calendar.getTime()));
        }
        // The calendar moves by currentY times (5 − currentRow) × 0.2, truncated to int. With the
        // selected date on row 2 and a scroll of 100 px, the factor is 0.6 and the calendar moves
        // 60 px. A date on row 0 moves it the full distance, and a date on row 5 keeps it still.
        scroller.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                //x percent to total height
                int translateY = (int) ((float) currentY * (float) ((5 - currentRow) * 0.2));
                ViewHelper.setTranslationY(calendarContainer, translateY);
                Log.i(TAG, String.format("currentY:%s,maxY/5:%s,translateY:%s", currentY, maxY / 5, translateY));
            }
        });
        scroller.getHelper().setScrollableContainer(this);
        // Tapping a day records its grid row from the cell tag, which the scroll factor needs. It
        // stores the date and then, if logged in, loads that day's courses for the selected child.
        calendarContainer.setDateSelectedDelegate(new CalendarContainer.DateSelectedDelegate() {
            @Override
            public void onDateSelected(View view, Date selectedDate) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月dd日").format(selectedDate));
                if (view.getTag() instanceof CalendarCellTag) {
                    CalendarCellTag tag = (CalendarCellTag) view.getTag();
                    currentRow = tag.getRow();
                    Log.i(TAG, tag.toString());
                }
                TimeTableActivity.this.selectedDate = selectedDate;
                if (UserSession.isLoggedIn()) {
                    ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, TimeTableActivity.this.selectedDate);
                }
            }
        });
        calendarContainer.setMonthSelectedDelegate(new CalendarContainer.MonthSelectedDelegate() {
            @Override
            public void onMonthSelected(Date selectedDate) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月").format(selectedDate));
                // The month key follows the page even when logged out, so the first load after
                // login asks for the month the calendar shows.
                currentMonth = new SimpleDateFormat("yyyy-MM").format(selectedDate);
                if (UserSession.isLoggedIn()) {
                    ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, selectedDate);
                }
            }
        });
        // Paging only changes the title text; data for the new month comes through the month
        // delegate.
        calendarContainer.setOnPageChangeListener(new CalendarContainer.MonthPageChangeListener() {
            @Override
            public void onMonthChanged(String monthTitle, String key) {
                currentDate.setText(monthTitle);
            }
        });

        // Tapping the child selector opens the children picker and passes the current child along;
        // its answer comes back in onActivityResult.
        bindLifeCycle(RxView.clicks(childSelector)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyChildrenGhostActivity.startMyChildren(getActivity(), true, selectedChild);
                    }
                }));
        // Posted so the row is read after the calendar has had a layout pass, not while initViews
        // is still running.
        calendarContainer.post(new Runnable() {
            @Override
            public void run() {
                currentRow = calendarContainer.getTodayRow();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 with result code 34 and a data Intent is handled here. The open
        // dates and the day are reloaded unless the same child came back; a null child (all
        // children) always reloads, even if no child was chosen before.
        if (requestCode == 33 && resultCode == 34 && data != null) {
            StudentsResponse.Student child = data.getParcelableExtra("SELECTED_CHILD");
            if (child == null || selectedChild == null || !child.id.equals(selectedChild.id)) {
                selectedChild = child;
                ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, null);
                ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable;
    }


    /**
     * Hides the selector and course area for logged-out users, hands null to the course list, and
     * refreshes the calendar's view pool.
     */
    public void showLoginPanel() {
        loginPanel.setVisibility(View.VISIBLE);
        childSelector.setVisibility(View.GONE);
        timeTablesContainer.setVisibility(View.GONE);
        showTimeTableCourses((List<TimeTableResponse.ResultBean.TimeTableCourse>) null);
        showLoading();
    }

    @Override
    public View getListView() {
        return childTimeTable;
    }

    protected TimeTablePresenter newPresenter() {
        return new TimeTablePresenter();
    }


    /**
     * The placeholder is checked for null because the binder's unbind clears it.
     */
    @Override
    public void onRefresh2() {
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppConstants.colorRed);
        }
    }

    @Override
    public void showLoading() {
        calendarContainer.refreshViewPool();
    }


    @Override
    public void showCalendarDays(Date date, ArrayList<Calendar> list) {
        calendarContainer.refreshMonth(date, list);
    }


    /**
     * Page buttons move the calendar one month and login opens the login screen. An id with no
     * case here does nothing.
     */
    @OnClick({R.id.nextPage, R.id.prevPage, R.id.login, R.id.register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextPage:
                calendarContainer.showNextMonth();
                break;
            case R.id.prevPage:
                calendarContainer.showPreviousMonth();
                break;
            case R.id.login:
                LoginActivity.startFromActivity(getActivity(), null);
                break;
        }
    }


    /**
     * Each resume re-reads the login state, so returning from the login screen swaps the login
     * panel for the timetable. The first resume while logged in loads the month and day once.
     * Resuming while logged out drops the chosen child and the loaded flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            loginPanel.setVisibility(View.GONE);
            childSelector.setVisibility(View.VISIBLE);
            timeTablesContainer.setVisibility(View.VISIBLE);
            updateChildName();
            if (!hasLoaded) {
                hasLoaded = true;
                ((TimeTablePresenter) presenter).loadOpenDates(selectedChild, currentMonth, null);
                ((TimeTablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
            }
        } else {
            showLoginPanel();
            selectedChild = null;
            hasLoaded = false;
        }
    }

    @Override
    public void showTimeTableCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        childTimeTable.setVisibility(View.VISIBLE);
        noTimeTableTip.setVisibility(View.GONE);
        // The adapter is created and attached on the first call only. Later calls swap in the new
        // courses and collapse every group, so groups expanded for the previous day do not stay
        // open.
        if (timeTableAdapter == null) {
            timeTableAdapter = new ExpandableChildTimeTableAdapter(courses).setOnCourseClickListener(new ExpandableChildTimeTableAdapter.CourseClickListener() {
                @Override
                public void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse course) {

                }
            });
            childTimeTable.setAdapter(timeTableAdapter);
        } else {
            timeTableAdapter.setCourses(courses);
            for (int i = 0; i < timeTableAdapter.getGroupCount(); i++) {
                childTimeTable.collapseGroup(i);
            }
        }
    }

    @Override
    public void showEmpty() {
        childTimeTable.setVisibility(View.GONE);
        noTimeTableTip.setVisibility(View.VISIBLE);
    }

    private void updateChildName() {
        if (selectedChild == null) {
            currentChild.setText(R.string.text_all_children);
        } else {
            currentChild.setText(selectedChild.name);
        }
    }
}
