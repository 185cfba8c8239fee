/*
 * Shows a month calendar as a ViewPager of 492 pages, one per month from January twenty years back
 * to December twenty years ahead, and opens on the current month. Pages reuse four CalendarView
 * instances, picked by position modulo four. Live pages are also tracked in monthViews under their
 * month title, so refreshMonth and getTodayRow can reach them. A date tap stores the tapped cell
 * in selectedViews and forwards it to the date delegate. A page change reports the new month's
 * title and key to the page listener, reapplies the stored selection and tells the month delegate.
 * All of this setup runs in onFinishInflate, so the container has to be inflated from XML.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarGridView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述    日历容器<br>
 */

public class CalendarContainer extends LinearLayout {
    static final String TAG = CalendarContainer.class.getSimpleName();
    /**
     * Titles in this format are the keys of both monthViews and selectedViews; the dash-separated
     * MONTH_KEY_FORMAT text is only handed to the page listener.
     */
    public static final SimpleDateFormat MONTH_TITLE_FORMAT = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat MONTH_KEY_FORMAT = new SimpleDateFormat("yyyy-MM");

    /**
     * Soft references let a month's view be looked up by title while its page is live; destroyItem
     * removes the entry.
     */
    private Map<String, SoftReference<CalendarView>> monthViews = new HashMap<>();
    @Bind(R.id.calendar)
    ViewPager calendar;
    private DateSelectedDelegate dateSelectedDelegate;
    private MonthPageChangeListener pageChangeListener = null;

    public CalendarContainer(Context context) {
        super(context);
        initView();
    }

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CalendarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with attach set to true must come before bind, since the calendar pager only
        // exists once the layout is inside this container.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_calendar_container, this, true);
        ButterKnife.bind(this);
    }

    public void showNextMonth() {
        // ViewPager clamps the index, so at the first or last month these calls leave the page
        // where it is.
        calendar.setCurrentItem(calendar.getCurrentItem() + 1, true);
    }

    public void showPreviousMonth() {
        calendar.setCurrentItem(calendar.getCurrentItem() - 1, true);
    }

    public void setOnPageChangeListener(MonthPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters here. The months list and the pool must be filled before the adapter is
        // set, because the adapter reads both, and scrollToToday needs the adapter's count.
        initMonths();
        initViewPool();
        calendar.setAdapter(pagerAdapter);
        scrollToToday();
        // The listener is added after scrollToToday, so the first jump to the current month does
        // not fire onMonthChanged or the month delegate.
        calendar.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar monthCalendar = months.get(position);
                final String monthTitle = MONTH_TITLE_FORMAT.format(monthCalendar.getTime());
                String monthKey = MONTH_KEY_FORMAT.format(monthCalendar.getTime());
                if (pageChangeListener != null) {
                    pageChangeListener.onMonthChanged(monthTitle, monthKey);
                }
                // The pooled view is used only to post. The posted task runs later on the UI
                // thread and marks the cell last tapped in this month, if there is one, as
                // selected again.
                CalendarView oldCalendarView = viewPool.get(position % VIEW_POOL_SIZE);
                oldCalendarView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedViews.containsKey(monthTitle)) {
                            selectedViews.get(monthTitle).setSelected(true);
                        }
                    }
                });
                // The month delegate has no null check, so it must be set before the user can
                // change pages.
                monthSelectedDelegate.onMonthSelected(monthCalendar.getTime());
            }
        });

        // This is deferred so heightAnchor has a measured height. The container then fixes its own
        // height to that value and removes the anchor. The cast needs the parent to supply
        // LinearLayout.LayoutParams, which is what LayoutParams resolves to inside this class.
        post(new Runnable() {
            @Override
            public void run() {
                View heightAnchor = findViewById(R.id.heightAnchor);
                int h = heightAnchor.getHeight();
                LayoutParams params = (LayoutParams) getLayoutParams();
                params.height = h;
                setLayoutParams(params);
                removeView(findViewById(R.id.heightAnchor));
            }
        });
    }

    //从20年前1月到20年后12月的所有月份
    private List<Calendar> months = new ArrayList<>();

    /**
     * With m as the current month index (0 for January), m+240 months are put in front, reaching
     * back to January twenty years ago. Today lands at index m+240, and 251-m months follow,
     * ending at December twenty years ahead. The total is (m+240)+1+(251-m) = 492. For May, m=4:
     * 244 months before, today at 244 and 247 after. Each entry is its own clone, because before
     * and after keep moving.
     */
    private void initMonths() {
        Calendar today = Calendar.getInstance();
        Calendar before = (Calendar) today.clone();
        Calendar after = (Calendar) today.clone();
        int currentMonIndex = today.get(Calendar.MONTH);
        for (int i = 0; i < currentMonIndex + 240; i++) {
            before.add(Calendar.MONTH, -1);
            Calendar date = (Calendar) before.clone();
            months.add(0, date);
        }
        months.add((Calendar) today.clone());
        for (int i = 0; i < 252 - currentMonIndex - 1; i++) {
            after.add(Calendar.MONTH, 1);
            Calendar date = (Calendar) after.clone();
            months.add(date);
        }
    }

    private void scrollToToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // This is the same index that initMonths gives the current month, m+240. It, the two loop
        // bounds and getCount must change together.
        int i = calendar.get(Calendar.MONTH) + 240;
        this.calendar.setCurrentItem(i, false);
    }

    public void setDateSelectedDelegate(DateSelectedDelegate dateSelectedDelegate) {
        this.dateSelectedDelegate = dateSelectedDelegate;
    }

    /**
     * The pool size decides which positions share a view. Positions 244 and 248 both map to slot
     * 0, so one view can serve only one of them at a time.
     */
    final int VIEW_POOL_SIZE = 4;//VIEW缓冲池
    private List<CalendarView> viewPool = new ArrayList<>(VIEW_POOL_SIZE);

    private void initViewPool() {
        for (int i = 0; i < VIEW_POOL_SIZE; i++) {
            viewPool.add(new CalendarView(calendar.getContext()));
        }
    }

    private Map<String, View> selectedViews = new HashMap<>();

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Equals months.size() from initMonths: 41 years of 12 months.
            return 492;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page and drops its monthViews entry, using the same title key it was
            // added under.
            CalendarView obj = (CalendarView) object;
            container.removeView(obj);
            String key = getMonthKey(position);
            if (monthViews.containsKey(key)) {
                monthViews.remove(key).clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CalendarView view = viewPool.get(position % VIEW_POOL_SIZE);
            // The pooled view may still show an earlier month, so it is reset before it is pointed
            // at this one.
            view.reset();
            view.setMonthCalendar(months.get(position));
            view.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(View dv, Date date) {
                    // Only one selection is kept across all months. A new tap replaces any stored
                    // cell, keyed by the tapped date's month title so onPageSelected can restore
                    // it. dateSelectedDelegate must be set before any tap.
                    selectedViews.clear();
                    selectedViews.put(MONTH_TITLE_FORMAT.format(date), dv);
                    dateSelectedDelegate.onDateSelected(dv, date);
                }

                @Override
                public void onMonthSelected(Date calendar) {
                    // Changing month inside a view drops the stored selection.
                    selectedViews.clear();
                }
            });
            if (monthViews.containsKey(position)) {
                monthViews.remove(position).clear();
            }
            // Registers the view under its month title so refreshMonth and getTodayRow can find it
            // while the page is live.
            monthViews.put(getMonthKey(position), new SoftReference<>(view));
            container.addView(view);
            // The tag keeps this page's month so refreshViewPool can rebind the view later.
            view.setTag(months.get(position));
            return view;
        }
    };

    /**
     * Every date in one month gives the same title string, which is why the title works as the map
     * key.
     */
    private String getMonthKey(int position) {
        return formatMonth(months.get(position).getTime());
    }

    private String formatMonth(Date date) {
        return MONTH_TITLE_FORMAT.format(date);
    }

    /**
     * Rebinds only a month whose page is currently registered; for any other month nothing
     * happens. Any exception during the rebind, including one from a soft reference that was
     * already cleared, is printed and swallowed.
     */
    public void refreshMonth(Date date, ArrayList<Calendar> data) {
        Calendar old = Calendar.getInstance();
        old.setTime(date);
        SoftReference<CalendarView> calendarViewSoftReference = monthViews.get(formatMonth(date));
        if (calendarViewSoftReference != null) {
            try {
                calendarViewSoftReference.get().bindMonth(old.get(Calendar.YEAR), old.get(Calendar.MONTH), true, false, data);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

    /**
     * Clears the stored selection and redraws each pooled view with an empty data list for the
     * month in its tag. A view never used by a page has no tag and is only reset.
     */
    public void refreshViewPool() {
        selectedViews.clear();
        for (CalendarView calendarView : viewPool) {
            Calendar c = (Calendar) calendarView.getTag();
            calendarView.reset();
            if (null != c) {
                calendarView.bindMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), true, false, new ArrayList<Calendar>());
            }
        }
    }


    public interface DateSelectedDelegate {
        void onDateSelected(View dv, Date date);
    }

    /**
     * This container calls only onMonthChanged. The object is stored through
     * setOnPageChangeListener rather than added to the pager, so the three ViewPager callbacks
     * here stay as empty defaults.
     */
    public abstract static class MonthPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public abstract void onMonthChanged(String monthTitle, String monthKey);

    }

    private MonthSelectedDelegate monthSelectedDelegate;

    public interface MonthSelectedDelegate {
        void onMonthSelected(Date date);
    }

    public void setMonthSelectedDelegate(MonthSelectedDelegate monthSelectedDelegate) {
        this.monthSelectedDelegate = monthSelectedDelegate;
    }

    /**
     * Returns the index of the first grid row that holds today's cell. It returns 1 when
     * there is no view or the lookup fails.
     */
    public int getTodayRow() {
        // Checks only the current page's view, scanning rows top to bottom and cells left to
        // right. A failed cast or any other exception falls back to 1. The row index starts at
        // zero, so a match in the top row returns 0.
        int position = calendar.getCurrentItem();
        int row = 1;
        if (monthViews.isEmpty()) return row;
        SoftReference<CalendarView> softReference = monthViews.get(getMonthKey(position));
        if (softReference != null && softReference.get() != null) {
            CalendarGridView calendarGrid = softReference.get().getGrid();
            if (calendarGrid == null) return row;
            try {
                int rowCount = calendarGrid.getChildCount();
                for (int r = 0; r < rowCount; r++) {
                    CalendarRowView calendarRow = (CalendarRowView) calendarGrid.getChildAt(r);
                    int columnCount = calendarRow.getChildCount();
                    for (int c = 0; c < columnCount; c++) {
                        CalendarCellView cell = (CalendarCellView) calendarRow.getChildAt(c);
                        if (cell.isToday()) {
                            row = r;
                            return row;
                        }
                    }
                }
            } catch (Exception ignore) {

            }
        }
        return row;
    }
}
