/*
 * Loads which days have classes for a student in a month and the classes for one day, and marks
 * those days on a calendar. loadOpenDates clears and refills a year-to-month-to-days cache from
 * the server. showDateMarks then reads that cache to build Calendar objects for the month of the
 * chosen date. loadTimeTable fetches courses for one day and records that day as the current
 * selection, which loadOpenDates falls back to when given no date.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTablePresenter extends BaseMvpPresenter<TimeTableView> {
    /**
     * Current selection, starting at the moment the presenter is created. loadTimeTable replaces
     * it, and so does showDateMarks when the cache is non-empty.
     */
    private Date selectedDate = new Date();
    /**
     * Maps the year string to the month string to the full day strings; a day is stored under
     * openDates[year][month].
     */
    private Map<String, Map<String, List<String>>> openDates = new HashMap<>();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    public void loadOpenDates(StudentsResponse.Student student, final String month, final Date selectedDate) {
        getView().showLoading();
        // The cache is cleared before the request, so it stays empty until a successful response
        // and showDateMarks does nothing meanwhile.
        openDates.clear();
        addSubscription(ParentApi.getTimeTableOpenDate(new TimeTableOpenDateParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(student == null ? null : student.id)
                .currentMonth(month)
                .pageInfo(1, 10000)
                .builderWithDefaultMerchantId()).subscribe(new ApiCallbackSubscriber<TimeTableOpenDateResponse>() {
            @Override
            public void onSuccess(TimeTableOpenDateResponse timeTableOpenDateResponse) {
                cacheOpenDates(timeTableOpenDateResponse.result.data);
                // The parameter shadows the field, so a null argument falls back to the field
                // through TimeTablePresenter.this.
                if (selectedDate == null) {
                    showDateMarks(TimeTablePresenter.this.selectedDate);
                } else
                    showDateMarks(selectedDate);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }

            @Override
            public void onRequestError(String errorMsg) {
                super.onRequestError(errorMsg);
            }
        }));
    }

    /**
     * Groups each day string under its year and month, creating inner maps and lists on first use.
     * A day that does not split into exactly three parts on "-" is skipped. Entries are appended,
     * so a repeated day appears twice. Null or empty input returns false and leaves the cache
     * untouched. Example: three days in one month produce one inner list of three strings.
     */
    private boolean cacheOpenDates(List<String> dates) {
        if (dates == null || dates.size() == 0)
            return false;
        for (int i = 0; i < dates.size(); i++) {
            String day = dates.get(i);
            String[] split = day.split("-");
            if (split == null || split.length != 3)
                continue;
            String year = split[0];
            String month = split[1];
            if (openDates.containsKey(year)) {
                if (!openDates.get(year).containsKey(month)) {
                    openDates.get(year).put(month, new ArrayList<String>());
                }
            } else {
                openDates.put(year, new HashMap<String, List<String>>());
                openDates.get(year).put(month, new ArrayList<String>());
            }
            openDates.get(year).get(month).add(day);
        }
        return true;
    }

    public void showDateMarks(Date date) {
        if (null == date)
            return;
        // With an empty cache, neither selectedDate nor the view changes.
        if (openDates != null && !openDates.isEmpty()) {
            selectedDate = date;
            // The date is formatted as yyyy-MM-dd, so its first two parts match the cache keys.
            String[] split = dayFormat.format(date).split("-");
            String year = split[0];
            String month = split[1];
            ArrayList<Calendar> calendars = new ArrayList<>();
            try {
                // If the year is not cached, get(year) returns null and the next call throws. The
                // outer catch absorbs it, and the view still receives an empty list below.
                List<String> strings = openDates.get(year).get(month);
                if (strings == null || strings.size() == 0) {
                    getView().showCalendarDays(date, calendars);
                } else {
                    for (int i = 0; i < strings.size(); i++) {
                        Calendar clone = (Calendar) Calendar.getInstance().clone();
                        try {
                            // Day strings that fail to parse are skipped, and the others stay in
                            // the list.
                            clone.setTime(dayFormat.parse(strings.get(i)));
                            calendars.add(clone);
                        } catch (ParseException e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (isViewAttached()) {
                getView().showCalendarDays(date, calendars);
            }
        }
    }


    public void loadTimeTable(StudentsResponse.Student student, final Date selectedDate) {
        // Stored before the request, so loadOpenDates can fall back to it when called without a
        // date.
        this.selectedDate = selectedDate;
        addSubscription(ParentApi.getTimeTable(new TimeTableParams.Builder()
                .parentId(UserSession.getParentId())
                .openDate(formatDay(selectedDate))
                .currentMonth(formatMonth(selectedDate))
                .studentId(student == null ? null : student.id)
                .builderWithDefaultMerchantId())
                .subscribe(new ApiCallbackSubscriber<TimeTableResponse>() {
                    @Override
                    public void onSuccess(TimeTableResponse result) {
                        // A null result shows the empty state. This call shows no progress.
                        if (result.result == null || result.result.data.size() == 0)
                            getView().showEmpty();
                        else
                            getView().showTimeTableCourses(result.result.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        super.onRequestError(errorMsg);
                    }
                }));
    }

    /**
     * Returns null instead of throwing when formatting fails, for instance on a null date, so the
     * request is still built, with a null value.
     */
    private String formatDay(Date date) {
        String result = null;
        try {
            result = dayFormat.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same as formatDay, but with the yyyy-MM pattern used for currentMonth.
     */
    private String formatMonth(Date date) {
        String result = null;
        try {
            result = monthFormat.format(date);
        } catch (Exception e) {
        }
        return result;
    }
}
