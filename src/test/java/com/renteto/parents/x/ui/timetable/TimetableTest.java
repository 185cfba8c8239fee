/*
 * Robolectric tests drive the timetable calendar, the attendance screens and trial-lesson booking
 * against the test server, each starting from the main activity that the @Before method logs in.
 * Screens are opened from that activity and picked up with follow(main). The static helpers walk
 * view trees to gather marked calendar cells, list views and adapter items. Tests fetch the same
 * data straight from ParentApi and poll with waitFor until the screen agrees, because the screens
 * load asynchronously. dialog() reads Robolectric's latest dialog only after idling the main
 * looper.
 */
package com.renteto.parents.x.ui.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableActivity;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarView;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Issue 11: timetable, attendance, auditions. */
public class TimetableTest extends AppTest {
    /**
     * Launcher for every screen under test; follow(main) returns the activity it started last.
     */
    MainActivity main;

    @Before
    public void start() {
        main = startAndLogin();
    }

    /** The marked days of this month's calendar page. */
    static List<CalendarCellView> marked(Activity tt) {
        // The pager keeps several CalendarView pages alive, each tagged with the Calendar of the
        // month it shows.
        ViewPager pager = view(tt, R.id.calendar);
        List<CalendarCellView> cells = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarView page = (CalendarView) pager.getChildAt(i);
            // Only the month field is compared with today, not the year, so pages of other months
            // are skipped.
            if (((Calendar) page.getTag()).get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) continue;
            collect(page, cells);
        }
        return cells;
    }

    static void collect(View v, List<CalendarCellView> out) {
        // Depth-first walk, so cells come out in view order, which days() and the equality check
        // below rely on.
        if (v instanceof CalendarCellView && ((CalendarCellView) v).isMarked()) out.add((CalendarCellView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static List<String> days(List<CalendarCellView> cells) {
        List<String> l = new ArrayList<>();
        // Prefixes the current year and month to the cell's two-digit day; a cell reading "7"
        // becomes year-month-"07". parseInt throws if a marked cell's text is not a number.
        for (CalendarCellView c : cells) l.add(String.format("%tY-%<tm-", Calendar.getInstance()) + String.format("%02d", Integer.parseInt(c.getText().toString())));
        return l;
    }

    static List<TimeTableResponse.ResultBean.TimeTableCourse> lessons(ExpandableListView list) {
        List<TimeTableResponse.ResultBean.TimeTableCourse> l = new ArrayList<>();
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // Each group is cast to a course; without an adapter the list stays empty.
        for (int i = 0; a != null && i < a.getGroupCount(); i++) l.add((TimeTableResponse.ResultBean.TimeTableCourse) a.getGroup(i));
        return l;
    }

    @Test
    public void timetableMarksLessonDaysListsADaysLessonsAndFollowsTheChild() {
        TimeTableActivity.start(main);
        Activity tt = follow(main);
        // month by month: to the next month and back; the days the server names for this month are marked
        click(view(tt, R.id.nextPage));
        click(view(tt, R.id.prevPage));
        final TimeTableOpenDateResponse[] days = new TimeTableOpenDateResponse[1];
        // Errors are swallowed, so a failed call leaves days[0] null and waitFor times out instead
        // of passing.
        ParentApi.getTimeTableOpenDate(new TimeTableOpenDateParams.Builder().parentId(UserSession.getParentId())
                .currentMonth(String.format("%tY-%<tm", Calendar.getInstance())).pageInfo(1, 100).builderWithDefaultMerchantId()).subscribe(x -> days[0] = x, e -> { });
        // List equality needs the same days in the same order as the server's data.
        waitFor("marked lesson days", () -> days[0] != null && days(marked(tt)).equals(days[0].result.data));
        // a day of the shared course lists a lesson of each child
        ExpandableListView list = view(tt, R.id.childTimeTable);
        // Clicks marked days until one shows two lessons; if none does, the last clicked day's
        // lessons are checked.
        for (CalendarCellView day : marked(tt)) {
            day.performClick();
            String date = days(java.util.Collections.singletonList(day)).get(0);
            // Waiting for the clicked date guards against reading the previous day's lessons still
            // in the list.
            waitFor("the lessons of " + date, () -> !lessons(list).isEmpty() && date.equals(lessons(list).get(0).open_date));
            if (lessons(list).size() == 2) break;
        }
        assertEquals("张小明", lessons(list).get(0).name);

        // the child picker answers with 张小红: marks and lessons reload for her alone
        final StudentsResponse[] kids = new StudentsResponse[1];
        ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build()).subscribe(x -> kids[0] = x, e -> { });
        waitFor("children", () -> kids[0] != null);
        click(view(tt, R.id.childSelector));
        Intent picker = shadowOf(tt).getNextStartedActivityForResult().intent;
        // Replays the picker's result under request code 34, carrying the second child from the
        // server's list.
        shadowOf(tt).receiveResult(picker, 34, new Intent().putExtra("SELECTED_CHILD", kids[0].result.get(1)));
        waitFor("her lessons", () -> lessons(list).size() == 1 && "张小红".equals(lessons(list).get(0).name));
        // The calendar marks must be redrawn for the newly chosen child.
        waitFor("marks again", () -> !marked(tt).isEmpty());
    }

    @Test
    public void aMonthPagedToWhileLoggedOutIsTheOneMarkedAfterLogin() {
        // Built on its own, not from main; setup() takes the activity through create, start and
        // resume.
        ActivityController<TimeTableActivity> c = Robolectric.buildActivity(TimeTableActivity.class).setup();
        TimeTableActivity tt = c.get();
        settle();
        click(view(tt, R.id.nextPage));
        settle();
        // logged out elsewhere: back on this screen the user pages back to this month, then logs in again
        UserSession.clear();
        c.pause().resume();
        click(view(tt, R.id.prevPage));
        // Logs in synchronously and stores the parent, so the next resume loads with a valid
        // session.
        UserSession.setParent(OrdersTest.call(ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456")
                .isAlliedSchool("0").buildWithMerchantId(PropertiesUtils.getMerchantId()))).result.parent);
        c.pause().resume();
        // The month left showing after paging back while logged out must be the one loaded and
        // marked.
        waitFor("this month's lesson days marked again", () -> !marked(tt).isEmpty());
    }

    @Test
    public void lessonDaysThatFailToLoadAreReported() throws Exception {
        TimeTableActivity.start(main);
        Activity tt = follow(main);
        settle();
        // the parent logs in elsewhere: the next month's lesson days are refused
        new URL(server.baseUrl() + "app/login/ParentsLogin/login?phone=13800000000&password=123456&type=1").openStream().close();
        click(view(tt, R.id.nextPage));
        waitFor("the refusal", () -> "您的账号已在其他设备登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void attendanceOfACourseNativeAndWeb() {
        AttendanceDetailsActivity.start(main, "小学数学思维培优班", "51", "101", "1");
        Activity a = follow(main);
        RecyclerView rows = view(a, R.id.rcyAttendance);
        waitFor("attendance rows", () -> rows.getAdapter().getItemCount() > 0);
        // Row 0 is created and bound by hand so its texts can be read without depending on a
        // layout pass.
        RecyclerView.ViewHolder h = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(h, 0);
        assertTrue(texts(h.itemView), texts(h.itemView).contains("主讲：王静"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("小学数学思维培优班-考勤"));

        // a course the child does not attend: the empty page
        AttendanceDetailsActivity.start(main, "少儿英语自然拼读", "51", "102", "1");
        Activity none = follow(main);
        waitFor("empty page", () -> texts(none.getWindow().getDecorView()).contains("暂时没有该孩子的考勤"));

        // The loaded URL must carry the goods_id from this JSON argument.
        AttendanceDetailsWebActivity.start(main, "{\"goods_id\":\"101\"}");
        Activity web = follow(main);
        // The activity adds its WebView as the first child of the container.
        WebView page = (WebView) ((ViewGroup) view(web, R.id.container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("page-classEvaluationAttendance") && url.contains("101"));
    }

    static Dialog dialog() {
        // Runs pending main-looper work so a dialog posted from a callback is already shown.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static ListView auditionList(Activity a, int page) {
        ViewPager pager = view(a, R.id.myEvaluationsPager);
        List<ListView> lists = new ArrayList<>();
        findLists(pager, lists);
        // Returns null while the pager has not yet built that page, which find() treats as not
        // found.
        return lists.size() > page ? lists.get(page) : null;
    }

    static void findLists(View v, List<ListView> out) {
        // Any nested list would also be collected, so an index matches a pager page only while
        // each page holds one list.
        if (v instanceof ListView) out.add((ListView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findLists(((ViewGroup) v).getChildAt(i), out);
    }

    static int find(ListView list, String goodsId) {
        ListAdapter a = list == null ? null : list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Returns -1 for a null list, a missing adapter or no matching goods_id.
            if (goodsId.equals(((ParentAuditionsResponse.Result.Audition) a.getItem(i)).goods_id)) return i;
        }
        return -1;
    }

    @Test
    public void bookATrialLessonListItAndCancelIt() {
        // a course already booked: the server refuses a second booking
        AddAuditionActivity.startFromActivity(main, "102", "少儿英语自然拼读");
        Activity again = follow(main);
        TextView date2 = view(again, R.id.auditionDate);
        // A yyyy-MM-dd date appears once the course's plans have loaded.
        waitFor("plans", () -> date2.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        click(view(again, R.id.audition));
        waitFor("refusal", () -> "已预约该课程的试听".equals(ShadowToast.getTextOfLatestToast()));

        AddAuditionActivity.startFromActivity(main, "101", "小学数学思维培优班");
        Activity add = follow(main);
        TextView date = view(add, R.id.auditionDate);
        waitFor("the first upcoming plan", () -> date.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        Calendar day = Calendar.getInstance();
        day.setTime(java.sql.Date.valueOf(date.getText().toString()));
        // DAY_OF_WEEK runs from Sunday as 1, so it indexes the string with Sunday first; Wednesday
        // is 4, which gives index 3.
        assertEquals("周" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1), ((TextView) view(add, R.id.auditionWeekDate)).getText().toString());
        assertEquals("09:00-10:30", ((TextView) view(add, R.id.auditionClockTime)).getText().toString());
        click(view(add, R.id.audition));
        // The booking confirmation dialog; its left button finishes the booking screen.
        waitFor("booked", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.left) != null);
        click(dialog().findViewById(R.id.left));
        assertTrue(add.isFinishing());

        MyAuditionsActivity.start(main);
        Activity mine = follow(main);
        // Page 0 lists all bookings and page 1 the waiting ones; both must hold the new booking.
        waitFor("all and waiting lists", () -> find(auditionList(mine, 0), "101") >= 0 && find(auditionList(mine, 1), "101") >= 0);
        ListView all = auditionList(mine, 0);
        View row = all.getAdapter().getView(find(all, "101"), null, all);
        assertTrue(texts(row), texts(row).contains("未试听") && texts(row).contains("上课地点:海淀区中关村大街1号"));
        click(row.findViewById(R.id.cancel));
        waitFor("the question", () -> dialog().findViewById(R.id.right) != null);
        click(dialog().findViewById(R.id.right));
        // Cancelling sets the status to "4" in the full list and removes the booking from the
        // waiting list.
        waitFor("cancelled", () -> "4".equals(((ParentAuditionsResponse.Result.Audition) all.getAdapter().getItem(find(all, "101"))).status)
                && find(auditionList(mine, 1), "101") < 0);
        View cancelled = all.getAdapter().getView(find(all, "101"), null, all);
        assertTrue(texts(cancelled), texts(cancelled).contains("已取消") && texts(cancelled).contains("重新预约"));
    }
}
