/*
 * Robolectric tests that drive the course, teacher, one-to-one, rolling, web and live-lesson
 * screens against the server that ParentApi talks to. Before every test, a parent is logged in
 * through the API and stored in UserSession, and a last city is stored in AppPreferences. Each
 * test launches a screen with an Intent carrying a SearchFilter or an id extra, then waits until
 * the laid-out texts show the server's data. It then clicks views, tabs or popup rows and checks
 * the texts, toasts or the next started activity. The helpers screen, until and row force measure
 * and layout passes and advance the main looper, so asynchronous results and list rows become
 * visible to the checks.
 */
package com.renteto.parents.x.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingCourseActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingCourseDetailsActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchListFirstTempletNewActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.FinishLiveStreamFragment;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchListFirstTempletNewActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Courses and teachers: search, lists, details, comments, one-to-one, rolling, web pages, live lessons. */
public class CoursesTest extends AppTest {
    /**
     * Logs in through the API and waits for the reply, so that every screen a test opens makes its
     * requests as this parent. It also stores the city name and its id before any screen starts.
     */
    @Before
    public void login() {
        // A one-element array lets the subscriber lambda write the reply, because a lambda can
        // only capture effectively final locals.
        final LoginResponse[] r = new LoginResponse[1];
        // The error callback does nothing, so a failed request leaves r[0] null and the wait below
        // never sees a result.
        ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> r[0] = x, e -> { });
        waitFor("login", () -> r[0] != null);
        // Reads the parent from the reply, so a reply whose result has no parent fails here rather
        // than inside a screen.
        UserSession.setParent(r[0].result.parent);
        AppPreferences.setLastCity("北京", "1");
    }

    /**
     * Builds an explicit intent on the application context; callers add the extras that each
     * screen reads.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The activity's visible texts after a layout pass (lists create their rows when laid out). */
    private static String screen(Activity a) {
        // Uses the window's root view, so the text check covers dialogs' host content, toolbars
        // and lists alike.
        View d = a.getWindow().getDecorView();
        // Fixed 1080 by 1920 exact specs give every screen the same size, so which rows exist
        // after layout does not depend on the device configuration.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        // The texts of the whole laid-out tree come back as one string, and callers test it with
        // contains.
        return texts(d);
    }

    private static void waitText(Activity a, String text) {
        // The label names both the wanted text and the activity, so a timeout says which screen
        // lacked what; the screen is laid out again on every poll.
        until("'" + text + "' on " + a.getClass().getSimpleName(), () -> screen(a).contains(text));
    }

    /** Waits as AppTest.waitFor does, letting the main looper's clock run so that layout passes happen. */
    private static void until(String what, java.util.function.BooleanSupplier condition) {
        // Each poll first runs 20 ms of the main looper's clock, then checks the condition.
        waitFor(what, () -> {
            // Without advancing the paused main looper, posted and delayed work, such as
            // delivering network results or running layout, would never run, and the condition
            // would be tested against a frozen UI.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The class of the activity that the given one started last. */
    private static String started(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the following start or null; tests call this once per click.
        Intent next = shadowOf(a).getNextStartedActivity();
        // Gives null when the activity started nothing, which makes an assertEquals against a
        // class name fail with a readable message.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the list's bound rows, as a RecyclerView shows them after layout. */
    private static View row(RecyclerView list, int position) {
        // The width is exactly 1080, while the height is AT_MOST 4000, so the list grows to fit
        // its rows up to 4000 px and binds as many positions as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Lays the list out at its measured height; this pass is what creates and binds the view
        // holders.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so
        // asking for a row past the bound range throws a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow popup() {
        // Gives the popup shown most recently anywhere in the app, or null before the first one;
        // callers check for null before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The list shows the whole course list first. Switching to tab 1 and back reloads it by type,
     * and a keyword from SearchActivity then narrows it.
     */
    @Test
    public void searchKeywordAndFiltersNarrowTheServersResults() {
        // SearchFilter.Builder().course() sets the list to courses; the first wait proves the
        // server's unfiltered list arrived.
        SearchListActivity list = launch(SearchListActivity.class, intent(SearchListActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().course()));
        waitText(list, "少儿英语自然拼读");
        ((TabLayout) view(list, R.id.tabIndicator)).getTabAt(1).select();
        // A teacher's name appears only once tab 1 has reloaded the list as teachers; the tab 0
        // select that follows reloads the courses.
        waitText(list, "王静");
        ((TabLayout) view(list, R.id.tabIndicator)).getTabAt(0).select();
        waitText(list, "少儿英语自然拼读");

        click(view(list, R.id.searchButton));
        SearchActivity search = (SearchActivity) follow(list);
        EditText box = view(search, R.id.inputBox);
        // A search action with an empty box must keep SearchActivity open, which the next
        // assertion checks through isFinishing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse("a blank keyword searches nothing", search.isFinishing());
        box.setText("数学");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // SearchActivity answers a typed keyword with result code 4. Robolectric does not pass
        // results between activities, so the next line hands the result and its intent to the
        // list.
        assertEquals(4, shadowOf(search).getResultCode());
        shadowOf(list).receiveResult(search.getIntent(), 4, shadowOf(search).getResultIntent());
        // Requiring one course present and another absent shows the keyword replaced the list
        // rather than adding to it.
        until("only the keyword's courses", () -> screen(list).contains("数学体验公开课") && !screen(list).contains("少儿英语自然拼读"));

        // the stored history shows on the next search
        SearchActivity again = launch(SearchActivity.class, intent(SearchActivity.class).putExtra("RESULT_ONLY", true));
        // A new SearchActivity shows the earlier keyword, so the search history outlives the
        // activity that stored it.
        waitText(again, "数学");
    }

    /**
     * Covers three narrowings: a teacher picked from a popup, a category given in the filter, and
     * a district on template 1's region popup.
     */
    @Test
    public void teacherAndCategoryFiltersNarrowTheServersCourses() {
        SearchListActivity list = launch(SearchListActivity.class, intent(SearchListActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().course()));
        waitText(list, "少儿英语自然拼读");
        // the teacher popup lists the server's teachers; a pick narrows the courses to hers
        click(view(list, R.id.sortFilterHolder));
        // The popup opens asynchronously, so the test waits for both the popup's existence and its
        // showing state.
        until("teacher popup", () -> popup() != null && popup().isShowing());
        ListView teachers = (ListView) popup().getContentView().findViewById(R.id.lvlist);
        // The scan begins at position 1, leaving out position 0, and stops at the first row whose
        // teacher_name matches; if no row matches, getItem eventually throws.
        int at = 1;
        while (!"王静".equals(((GoodsTeacherListResponse.ResultBean.DataBean) teachers.getAdapter().getItem(at)).teacher_name)) at++;
        // Passing null as the row view works because only the position and id, both set to the
        // index, are used.
        teachers.performItemClick(null, at, at);
        until("the teacher's courses", () -> screen(list).contains("数学体验公开课") && !screen(list).contains("少儿英语自然拼读"));
        // another type and back: the teacher pick is cleared with its label
        ((TabLayout) view(list, R.id.tabIndicator)).getTabAt(1).select();
        // Tab 1 lists teachers, so another teacher's name proves the type switch reloaded the
        // list.
        waitText(list, "李明");
        ((TabLayout) view(list, R.id.tabIndicator)).getTabAt(0).select();
        // Back on tab 0, the course the teacher pick had hidden shows again, so the teacher choice
        // did not carry over.
        waitText(list, "少儿英语自然拼读");


        // A category is built in place with an id, a name and a level string, and is then passed
        // inside the filter rather than picked on screen.
        Category math = new Category();
        math.setId("11");
        math.setName("数学");
        math.setLevel("1-11");
        SearchListActivity byCategory = launch(SearchListActivity.class, intent(SearchListActivity.class)
                .putExtra("SEARCH_FILTER", new SearchFilter.Builder().withCategory(math).course()));
        // The category's course must appear and an unrelated course must be missing, so the filter
        // reached the server request.
        until("the category's courses", () -> screen(byCategory).contains("小学数学思维培优班") && !screen(byCategory).contains("少儿英语自然拼读"));

        // the course list of template 1 loads the server's courses when pulled
        CourseSearchListTempletFitstActivity template = launch(CourseSearchListTempletFitstActivity.class,
                intent(CourseSearchListTempletFitstActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().course()));
        ((SwipeToLoadLayout) view(template, R.id.swipeToLoadLayout)).setRefreshing(true);
        // Setting refreshing to true starts the pull-to-refresh load, which fills the list.
        waitText(template, "少儿英语自然拼读");
        // as on the teacher list, a district's 全部 row picks no campus
        click(view(template, R.id.locationFilterHolder));
        // The location row opens the same kind of two-level region popup as on the teacher list.
        until("region popup", () -> popup() != null && popup().isShowing());
        ListView districts = (ListView) popup().getContentView().findViewById(R.id.level1Region);
        ((ListView) popup().getContentView().findViewById(R.id.level0Region)).performItemClick(null, 1, 1); // 海淀区
        // Picking position 1 on the left fills the right list with the district's rows; a count of
        // 2 is the header row plus one campus.
        until("the district's campus under 全部", () -> districts.getAdapter().getCount() == 2);
        // Position 0 of the right list is its header row; picking it must leave the location label
        // at the whole-city text.
        districts.performItemClick(null, 0, 0);
        assertEquals("全城", ((TextView) view(template, R.id.locationFilter)).getText().toString());
    }

    /**
     * A two-level grade popup narrows the list either to one grade or to a whole group of grades.
     */
    @Test
    public void gradePopupNarrowsTheCoursesToTheGradeOrItsGroup() {
        SearchListActivity list = launch(SearchListActivity.class, intent(SearchListActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().course()));
        waitText(list, "数学体验公开课");
        // 小学 on the left, then 五年级 on the right: only course 103 teaches it
        click(view(list, R.id.nianJiFilterHolder));
        until("grade popup", () -> popup() != null && popup().isShowing());
        // row lays out the left list first, so position 1's view holder exists to click; this
        // picks the group.
        row((RecyclerView) popup().getContentView().findViewById(R.id.level0), 1).performClick();
        RecyclerView children = (RecyclerView) popup().getContentView().findViewById(R.id.level1);
        // Position 2 of the right list picks a single grade within that group.
        row(children, 2).performClick();
        // Exactly one course stays and two others go, so the grade filter excludes both courses of
        // other grades and courses of other groups.
        until("the grade's courses", () -> screen(list).contains("创意绘画启蒙班") && !screen(list).contains("小学数学思维培优班") && !screen(list).contains("数学体验公开课"));
        // 全部 of 小学: the courses of all its grades
        until("grade popup again (clicks within 500 ms are dropped)", () -> { click(view(list, R.id.nianJiFilterHolder)); return popup().isShowing(); });
        // Position 0 of the right list is the group's 全部 row, which selects every grade in the
        // group.
        row(children, 0).performClick();
        // Both of the group's courses show, while a course outside it stays hidden.
        until("the group's courses", () -> screen(list).contains("小学数学思维培优班") && screen(list).contains("创意绘画启蒙班") && !screen(list).contains("数学体验公开课"));
    }

    @Test
    public void courseDetailShowsTheCourseAndItsCommentsAndLeadsToCartAuditionAndOrder() {
        // Goods 101 shows a detail with an audition button, and goods 102 shows one with cart and
        // sign-up buttons.
        CourseDetailsActivity ongoing = launch(CourseDetailsActivity.class, intent(CourseDetailsActivity.class).putExtra("goodsID", "101"));
        waitText(ongoing, "小学数学思维培优班");
        waitText(ongoing, "老师讲得很清楚");
        String shown = screen(ongoing);
        // The assertion message is the whole screen text, so a failure shows what was actually
        // rendered.
        assertTrue(shown, shown.contains("1600") && shown.contains("中关村校区") && shown.contains("王静") && shown.contains("老师讲得很清楚"));
        click(view(ongoing, R.id.rl_subscribe));
        // The class name is compared as a string, so the test needs no import of the audition
        // screen.
        assertEquals("com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity", started(ongoing));

        click(view(ongoing, R.id.tv_watch_comment));
        Activity comments = follow(ongoing);
        // The heading carries the count of good reviews, one here, next to the review text.
        waitText(comments, "好评(1)");
        waitText(comments, "老师讲得很清楚");

        CourseDetailsActivity recruiting = launch(CourseDetailsActivity.class, intent(CourseDetailsActivity.class).putExtra("goodsID", "102"));
        waitText(recruiting, "少儿英语自然拼读");
        waitText(recruiting, "加入购物车");
        click(view(recruiting, R.id.rl_add_shoppingcar));
        // The toast appears only after the server accepts the cart request, so the wait covers the
        // round trip.
        until("added to the cart", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The button label changes after the toast, which shows the screen keeps the added state.
        until("shown as added", () -> "已加入购物车".equals(((TextView) view(recruiting, R.id.tv_add_shopcar)).getText().toString()));
        click(view(recruiting, R.id.rl_sign_up));
        assertEquals("com.renteto.parents.x.ui.timetable.activity.SubOrderActivity", started(recruiting));
    }

    /**
     * Covers the one-to-one list, then the price tiers on a detail screen and the server's check
     * of a typed count.
     */
    @Test
    public void oneToOneListDetailAndBuyWithinThePriceTiers() {
        OtoSearchListFirstTempletNewActivity list = launch(OtoSearchListFirstTempletNewActivity.class,
                intent(OtoSearchListFirstTempletNewActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().oneToOne()));
        until("both one-to-one courses", () -> screen(list).contains("小学数学一对一") && screen(list).contains("钢琴一对一"));

        OneToOneDetailsActivity detail = launch(OneToOneDetailsActivity.class, intent(OneToOneDetailsActivity.class).putExtra("oneToOneId", "201"));
        waitText(detail, "小学数学一对一");
        RecyclerView tiers = view(detail, R.id.selectKeShi);
        // The tier list fills asynchronously; two rows means the tiers of the default mode have
        // loaded.
        until("the tiers of the cheapest mode", () -> tiers.getAdapter().getItemCount() == 2);
        row(tiers, 1).performClick();
        // Selecting tier 1 writes that tier's price straight into the total view.
        assertEquals("¥20000.00", ((TextView) view(detail, R.id.count)).getText().toString());
        click(view(detail, R.id.enter));
        until("order submission", () -> "com.renteto.parents.x.ui.timetable.activity.OtoSubOrderActivity".equals(started(detail)));

        // a typed count outside every tier is priced at the nearest tier, but the server refuses it
        ((EditText) view(detail, R.id.num)).setText("150");
        // The count 150 lies outside every tier, and the screen still shows a total, priced at the
        // nearest tier.
        assertEquals("¥30000.00", ((TextView) view(detail, R.id.count)).getText().toString());
        click(view(detail, R.id.enter));
        // String.valueOf turns a missing toast into "null", so contains cannot throw while the
        // test waits for the refusal.
        until("refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("21-100"));
    }

    /**
     * Rolling courses take their count either from a tag or from a typed number, which the field
     * clamps to 1 to 999.
     */
    @Test
    public void rollingCourseCountFromTagsOrTypedWithin1To999() {
        RollingCourseActivity list = launch(RollingCourseActivity.class, intent(RollingCourseActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().rolling()));
        until("rolling courses", () -> screen(list).contains("少儿英语滚动班") && screen(list).contains("创意美术滚动班"));

        RollingCourseDetailsActivity detail = launch(RollingCourseDetailsActivity.class, intent(RollingCourseDetailsActivity.class).putExtra("RollingId", "301"));
        // RollingId 301 shows a 10-lesson tag; its total is checked next.
        waitText(detail, "10课时");
        TextView total = view(detail, R.id.count);
        assertTrue(total.getText().toString(), total.getText().toString().contains("1200"));
        // The custom-count item inside the zidingyi container switches the screen to a typed
        // count.
        click(view(detail, R.id.zidingyi).findViewById(R.id.itemOneToOne));
        EditText num = view(detail, R.id.num);
        num.setText("1000");
        // A typed 1000 is replaced at once by 999, the upper bound.
        assertEquals("999", num.getText().toString());
        num.setText("12345678901");
        // A number beyond int range also ends up as 999 rather than failing.
        assertEquals("999", num.getText().toString());
        num.setText("3");
        // With 1200 for the 10-lesson tag, one lesson costs 120, so 3 typed lessons give 3 × 120 =
        // 360 in the total.
        assertTrue(total.getText().toString(), total.getText().toString().contains("360"));
        click(view(detail, R.id.enter));
        until("order submission", () -> "com.renteto.parents.x.ui.homepage.activity.RollingSubOrderActivity".equals(started(detail)));
    }

    /**
     * Covers the teacher list and its region popup, then the teacher detail's intro, course and
     * comment tabs.
     */
    @Test
    public void teacherListAndTheTeachersIntroCoursesAndComments() {
        TeacherSearchListFirstTempletNewActivity list = launch(TeacherSearchListFirstTempletNewActivity.class,
                intent(TeacherSearchListFirstTempletNewActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.Builder().teacher()));
        until("teachers", () -> screen(list).contains("王静") && screen(list).contains("李明"));
        // a district's 全部 row (its list's header) picks no campus
        click(view(list, R.id.locationFilterHolder));
        until("region popup", () -> popup() != null && popup().isShowing());
        ListView districts = (ListView) popup().getContentView().findViewById(R.id.level1Region);
        ((ListView) popup().getContentView().findViewById(R.id.level0Region)).performItemClick(null, 1, 1);
        // Count 2 is the header row plus the district's one campus, as on the course template's
        // popup.
        until("the district's campus under 全部", () -> districts.getAdapter().getCount() == 2);
        districts.performItemClick(null, 0, 0);
        assertEquals("全城", ((TextView) view(list, R.id.locationFilter)).getText().toString());

        // The detail needs both a teacher id and a campus id.
        TeacherDetailActivity detail = launch(TeacherDetailActivity.class, intent(TeacherDetailActivity.class).putExtra("TEACHER_ID", "21").putExtra("CAMPUS_ID", "11"));
        waitText(detail, "北师大数学系毕业");
        waitText(detail, "王静");
        ((TabLayout) view(detail, R.id.tabs)).getTabAt(1).select();
        // Tab 1 lists the teacher's courses.
        waitText(detail, "小学数学思维培优班");
        ((TabLayout) view(detail, R.id.tabs)).getTabAt(2).select();
        // Tab 2 lists the comments on the teacher.
        waitText(detail, "老师讲得很清楚");
    }

    @Test
    public void webPagesLoadTheirParamsAndTheBridgeOpensNativeScreens() throws Exception {
        Activity lessons = launch(LessonAndCommentActivity.class, intent(LessonAndCommentActivity.class));
        // The screen's pager holds two pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) view(lessons, R.id.myChildWorkPager)).getAdapter().getCount());

        CourseDetailWebActivity web = launch(CourseDetailWebActivity.class, intent(CourseDetailWebActivity.class).putExtra("PARAMS", "{\"goods_id\":\"101\"}"));
        // The WebView is created in code and added as the first child of the container, so it is
        // found by position instead of by id.
        WebView page = (WebView) ((android.view.ViewGroup) view(web, R.id.container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("page-classDetail") && url.contains("goods_id"));
        // The object the app exposed to page script under the name _JsBridgePort; the test calls
        // it as the page would.
        Object port = shadowOf(page).getJavascriptInterface("_JsBridgePort");
        Method send = port.getClass().getMethod("send", String.class, String.class, String.class);
        // Reflection needs setAccessible, because the interface's class may not be public even
        // when send is.
        send.setAccessible(true);
        // The arguments are an action name, a JSON argument string and an empty third string; the
        // action opens a native screen.
        send.invoke(port, "toClassDetailTao", "{\"goods_id\":\"101\"}", "");
        Activity packages = follow(web);
        // The native screen lists the goods' package offers loaded from the server.
        waitText(packages, "数学+英语联报");
        SearchFilter rolling = new SearchFilter.Builder().rolling();
        // The sort key set on the filter reaches the web page as its name parameter.
        rolling.setSortKey("数学");
        Activity list = launch(RollingSearchWebActivity.class, intent(RollingSearchWebActivity.class).putExtra("SEARCH_FILTER", rolling));
        url = shadowOf((WebView) ((android.view.ViewGroup) view(list, R.id.container)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.contains("name=数学"));
    }

    @Test
    public void liveLessonsListThePlanAndEnterTheClassroom() {
        LiveStreamActivity live = launch(LiveStreamActivity.class, intent(LiveStreamActivity.class));
        waitText(live, "小学数学思维培优班");
        waitText(live, "创意绘画启蒙班");
        // The online lessons page has no id to look up, so the first RecyclerView holding rows is
        // taken.
        RecyclerView online = find(live.getWindow().getDecorView());
        click(row(online, 0).findViewById(R.id.tv_see_course));
        Activity plan = follow(live);
        waitText(plan, "第3课");
        RecyclerView lessons = view(plan, R.id.swipe_target);
        // Row 2's playback button raises a toast saying the class has already started.
        click(row(lessons, 2).findViewById(R.id.tv_course_playback));
        until("the class started", () -> "已经上课了".equals(ShadowToast.getTextOfLatestToast()));
        click(row(lessons, 0).findViewById(R.id.tv_course_playback));
        // The assertion after idle only shows that no other toast replaced the one already shown,
        // because row 0 raises the same text.
        idle();
        assertEquals("已经上课了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without a logged-in parent, the finished-lessons page fails to load and must show its error
     * view.
     */
    @Test
    public void finishedLessonsThatFailToLoadShowTheErrorPage() {
        // Clearing the session before launch makes the page's requests fail.
        UserSession.clear();
        LiveStreamActivity live = launch(LiveStreamActivity.class, intent(LiveStreamActivity.class));
        FinishLiveStreamFragment finished = null;
        // The loop keeps the last FinishLiveStreamFragment it meets; if there is none, finished
        // stays null and the next line throws.
        for (android.support.v4.app.Fragment f : live.getSupportFragmentManager().getFragments()) if (f instanceof FinishLiveStreamFragment) finished = (FinishLiveStreamFragment) f;
        View page = finished.getView().findViewById(R.id.emptyPage);
        // The error view must be showing inside the empty-page container, and the next assertion
        // checks the empty view stays hidden.
        until("the finished page's error view", () -> page.isShown() && page.findViewById(R.id.error).isShown());
        assertFalse(page.findViewById(R.id.empty).isShown());
    }

    /** The first RecyclerView with rows under the view (the online lessons page). */
    private static RecyclerView find(View v) {
        // A RecyclerView with no adapter or no items does not match, and because it is a ViewGroup
        // the search goes on into its children.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            // Children are searched depth-first in order, so the earliest match in tree order
            // wins.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
