/*
 * Robolectric tests of the mine area: the mine templates, personal info, settings, the province,
 * trade, campus and merchant pickers, comments, web pages with bridge calls, and the debug
 * screens. Before each test, AppTest's startAndLogin runs the app to its main screen, and the
 * static field main holds that activity for the helpers. host swaps a fragment into main's center
 * layout. Bridge handlers are reached by reflection on BridgeWebView's private map and called as
 * the page would call them. Many tests change what the server stores, such as name, password,
 * address, trade, reviews and merchant, and check it through serverParent or direct API calls
 * instead of trusting the screen.
 */
package com.renteto.parents.x.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.MyWalletWebActivity;
import com.renteto.parents.app.ui.NetWorkDebugActivity;
import com.renteto.parents.app.ui.WebViewConfigActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.app.utils.oss.OssManager;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.ui.mine.BonusMallWebActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.CampusSelectActivity;
import com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity;
import com.renteto.parents.x.ui.mine.activity.CommentOnLessonsActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity;
import com.renteto.parents.x.ui.mine.activity.PageConfigActivity;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.activity.SelectMerchatActivity;
import com.renteto.parents.x.ui.mine.activity.SignatrueWebActivity;
import com.renteto.parents.x.ui.mine.fragment.MineFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTemplete007Fragment;
import com.renteto.parents.x.ui.mine.fragment.MineTempleteFifthFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTempleteFirstFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTempleteFourthFragment;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Issue 13: the mine templates, profile, settings, pickers, comments, web pages and debug screens. */
public class MineTest extends AppTest {
    static MainActivity main;

    /** The app's start: launcher, login with the seed parent, main screen. */
    @Before
    public void login() {
        main = startAndLogin();
    }

    /**
     * Each call replaces whatever fragment the center layout held before.
     */
    static <F extends Fragment> View host(F f) {
        // The fragment reads navBarHeight from its arguments; 0 gives it no top inset.
        Bundle args = new Bundle();
        args.putInt("navBarHeight", 0);
        f.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists when this returns, and
        // idle then runs work it posted.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.center_layout, f).commitNow();
        idle();
        return f.getView();
    }

    /** The class of the next activity that the activity (or the app) started, or null. */
    static Intent started(Activity a) {
        // If the activity started nothing, the application's queue is checked, which covers starts
        // made with the application context. Both calls take the intent off their queues.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedName(Activity a) {
        Intent i = started(a);
        // The regex removes everything up to the last dot, so
        // ".ui.mine.activity.AppSettingActivity" becomes "AppSettingActivity".
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static int count(View list) {
        // AdapterViews and RecyclerViews are counted, each by its own adapter type; any other
        // view, or a missing adapter, counts 0.
        ListAdapter a = list instanceof AdapterView ? (ListAdapter) ((AdapterView<?>) list).getAdapter() : null;
        if (list instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView.Adapter<?> r = ((android.support.v7.widget.RecyclerView) list).getAdapter();
            return r == null ? 0 : r.getItemCount();
        }
        return a == null ? 0 : a.getCount();
    }

    /** A second tap on a button whose clicks are throttled (500 ms). */
    static void tapAgain(View v) throws InterruptedException {
        // This sleeps 600 ms of real time to get past the 500 ms throttle before tapping again.
        Thread.sleep(600);
        click(v);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the parent from the server rather than from UserSession, so the checks prove that an
     * edit reached the server.
     */
    static Parent serverParent() {
        final ParentDetailResponse[] r = new ParentDetailResponse[1];
        ParentApi.getParentDetail(new ParentDetailParams.Builder().phone("13800000000").parentId("1").build()).subscribe(x -> r[0] = x, e -> { });
        // The error callback is empty, so a failed request leaves r[0] null and the wait times
        // out.
        waitFor("parent detail", () -> r[0] != null);
        return r[0].result;
    }

    static WebView web(View v) {
        // Searches depth-first and returns the first WebView found, or null.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static String loaded(Activity a) {
        // If the window has no WebView, web gives null and shadowOf fails here.
        return shadowOf(web(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /** Calls a handler that the app registered for the page, as the page's bridge call does; answer[0] gets its reply. */
    @SuppressWarnings("unchecked")
    static void bridge(Activity a, String name, String data, String[] answer) throws Exception {
        // BridgeWebView keeps its registered handlers in a private map named handlers, which needs
        // reflection to read.
        Field f = BridgeWebView.class.getDeclaredField("handlers");
        f.setAccessible(true);
        ((Map<String, BridgeHandler>) f.get(web(a.getWindow().getDecorView()))).get(name).handler(data, x -> answer[0] = x);
        // Runs work the handler posted, such as starting an activity, before the caller checks for
        // it.
        idle();
    }

    static View tab(Activity a, int i) {
        // The tag has the form "android:switcher:<pager id>:<position>", the form
        // FragmentPagerAdapter gives its pages, so this finds the page at i without touching the
        // adapter.
        Fragment f = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.childrenCourses + ":" + i);
        // Null until that page's fragment exists and has a view, so callers can poll it safely.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.swipe_target);
    }

    static void lay(View v) {
        // Both specs are EXACTLY, 480 by 4000, so the list is tall enough for all its rows to
        // become children.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    @Test
    public void mineTemplatesShowTheParentTheServerFunctionsAndTheVisitorLayout() {
        String name = serverParent().getUsername();
        // The expected function counts, listed in the same order as the templates below.
        int[] sizes = {6, 6, 5, 8};
        Fragment[] templates = {new MineTempleteFirstFragment(), new MineTempleteFourthFragment(), new MineTempleteFifthFragment(), new MineTemplete007Fragment()};
        for (int i = 0; i < templates.length; i++) {
            View root = host(templates[i]);
            int size = sizes[i];
            // The first template shows its functions in featuredCategories, and the others use
            // functions.
            View list = root.findViewById(i == 0 ? R.id.featuredCategories : R.id.functions);
            // The count is copied into a local because the lambda needs an effectively final
            // value.
            waitFor(templates[i].getClass().getSimpleName() + " functions", () -> count(list) == size);
            assertEquals(name, ((TextView) root.findViewById(R.id.userName)).getText().toString());
            // Logged in, each template hides its visitor area.
            assertEquals(View.GONE, root.findViewById(R.id.visitorArea).getVisibility());
        }
        // template 4's rows are the server's functions; the last one (settings) opens the settings screen
        View fourth = host(new MineTempleteFourthFragment());
        AdapterView<?> list = fourth.findViewById(R.id.functions);
        waitFor("functions", () -> count(list) == 6);
        // Position 5 is the last of the six rows.
        list.performItemClick(list.getChildAt(5), 5, 5);
        idle();
        assertEquals("AppSettingActivity", startedName(main));
        View mine = host(new MineFragment());
        assertEquals(name, ((TextView) mine.findViewById(R.id.userName)).getText().toString());
        click(mine.findViewById(R.id.rl_manage_judge));
        assertEquals("MyEvaluationsActivity", startedName(main));

        // With the session cleared, the first template must show the visitor area instead of the
        // user area.
        UserSession.clear();
        View visitor = host(new MineTempleteFirstFragment());
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.visitorArea).getVisibility());
        assertEquals(View.GONE, visitor.findViewById(R.id.userArea).getVisibility());
        // A visitor still gets six functions, and the visitor area stays shown once they load.
        waitFor("functions for a visitor", () -> count(visitor.findViewById(R.id.featuredCategories)) == 6);
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.visitorArea).getVisibility());
    }

    @Test
    public void personalInfoEditsNamesAndUploadsTheAvatar() throws Exception {
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        click(view(info, R.id.personRealNameContainer));
        Activity realName = follow(info);
        // A name made of spaces counts as empty, and saving it shows the empty-name toast.
        type(realName, R.id.realName, "  ");
        click(view(realName, R.id.save));
        assertEquals(info.getString(R.string.toast_empty_real_name), ShadowToast.getTextOfLatestToast());
        type(realName, R.id.realName, "张伟明");
        // The second save comes after the throttle window, so it is not dropped.
        tapAgain(view(realName, R.id.save));
        waitFor("real name saved", realName::isFinishing);
        // The real-name screen finishes with result code 0x14 (20).
        assertEquals(0x14, shadowOf(realName).getResultCode());
        assertEquals("张伟明", serverParent().getName());

        click(view(info, R.id.personNameContainer));
        Activity userName = follow(info);
        type(userName, R.id.userName, "weiming");
        click(view(userName, R.id.save));
        waitFor("user name saved", userName::isFinishing);
        assertEquals("weiming", UserSession.getUsername());
        assertEquals("weiming", serverParent().getUsername());

        // An 8 by 8 JPEG written to the cache directory serves as the picked album photo.
        File photo = new File(info.getCacheDir(), "avatar.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the avatar row offers camera or album; the album's pick comes back to the screen, which uploads it
        click(view(info, R.id.personHeadContainer));
        // Tapping the avatar row shows a popup, and its album button starts a content picker.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fromAlbum));
        Intent album = started(info);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Robolectric does not return results by itself, so the photo's file URI is handed to the
        // info screen as the album's answer.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The new avatar URL contains the path the server gives uploaded images, so the wait ends
        // only after the upload.
        waitFor("avatar saved", () -> UserSession.getAvatar().contains("/img/a1-"));
        assertEquals(UserSession.getAvatar(), serverParent().getAvatar());

        // the OSS client (homework uploads) reaches the stand-in server through the OSS endpoint setting
        Map<String, String> files = new HashMap<>();
        // The map's key is the object key in the bucket, and its value is the local file to send.
        files.put("Test/videos/homework/clip.mp4", photo.getPath());
        OssManager.getInstance().uploadFiles("example-bucket", files);
        // server is AppTest's field; it gives the stored bytes for the object path, which carries
        // a leading slash.
        byte[] stored = server.ossObject("/Test/videos/homework/clip.mp4");
        assertNotNull(stored);
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), stored);
    }

    @Test
    public void settingsPasswordAboutFaqConfigAndSignOut() {
        AppSettingActivity settings = launch(AppSettingActivity.class);
        click(view(settings, R.id.modifyPassword));
        Activity pwd = follow(settings);
        click(view(pwd, R.id.pwdSendCode));
        waitFor("sms code", () -> server.smsCode("13800000000") != null);
        // Picks a code that is surely wrong: 111111 when the real code is 000000, otherwise
        // 000000.
        type(pwd, R.id.pwdCode, "000000".equals(server.smsCode("13800000000")) ? "111111" : "000000");
        type(pwd, R.id.pwdNew, "654321");
        click(view(pwd, R.id.pwdConfirm));
        waitFor("a wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code must keep the password screen open.
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.pwdCode, server.smsCode("13800000000"));
        click(view(pwd, R.id.pwdConfirm));
        waitFor("password saved", pwd::isFinishing);
        final LoginResponse[] r = new LoginResponse[1];
        ParentApi.login(new LoginParams.Builder().phone("13800000000").password("654321").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> r[0] = x, e -> { });
        // A login with the new password must succeed with status true, so the change reached the
        // server.
        waitFor("login with the new password", () -> r[0] != null && r[0].status);

        click(view(settings, R.id.rl_about_us));
        Activity about = follow(settings);
        // The about page is a web page; a loaded URL shows it started its load.
        waitFor("about page", () -> loaded(about) != null);
        click(view(settings, R.id.question));
        // The FAQ row starts a web screen whose URL is built from webBaseUrl.
        assertEquals(ApiConfig.webBaseUrl + "Articles/commonProblem", started(settings).getStringExtra("WEB_PAGE_URL"));
        PageConfigActivity.start(settings);
        Activity config = follow(settings);
        // The config screen lists the merchant id stored for the app.
        assertTrue(texts(config.getWindow().getDecorView()).contains("merchantId = 1"));

        click(view(settings, R.id.bt_exit));
        // The dialog's right button confirms the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        idle();
        assertFalse(UserSession.isLoggedIn());
        // After sign-out the session is empty and the login screen starts.
        assertEquals("IXiaoStarLoginActivity", startedName(settings));
    }

    @Test
    public void pickersStoreProvinceCityTradeCampusAndMerchant() {
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        click(view(info, R.id.personAddressContainer));
        Activity provinces = follow(info);
        AdapterView<?> list = view(provinces, R.id.provincesList);
        // The server's province list has five rows here, and picking position 0 opens that
        // province's districts.
        waitFor("provinces", () -> count(list) == 5);
        list.performItemClick(null, 0, 0);
        Activity cities = follow(provinces);
        AdapterView<?> cityList = view(cities, R.id.citiesList);
        waitFor("districts of Beijing", () -> count(cityList) == 3);
        // Picking position 1 saves the address as "province-district" and closes the picker.
        cityList.performItemClick(null, 1, 1);
        waitFor("address saved", cities::isFinishing);
        // The address picker returns result code 24.
        assertEquals(24, shadowOf(cities).getResultCode());
        assertEquals("北京市-海淀区", UserSession.getAddress());
        assertEquals("北京市-海淀区", serverParent().getAddress());

        click(view(info, R.id.personTradeContainer));
        Activity trades = follow(info);
        AdapterView<?> tradeList = view(trades, R.id.tradesList);
        // The order number of the trade at position 1 is read before the click. If that item is
        // not a Trade, trade becomes the string "null" and the assertion fails.
        String trade = String.valueOf(tradeList.getAdapter().getItem(1) instanceof com.renteto.parents.x.api.result.Trade
                ? ((com.renteto.parents.x.api.result.Trade) tradeList.getAdapter().getItem(1)).getOrderNo() : null);
        tradeList.performItemClick(null, 1, 1);
        waitFor("trade saved", trades::isFinishing);
        // The trade picker returns result code 22.
        assertEquals(22, shadowOf(trades).getResultCode());
        assertEquals(trade, serverParent().getIndustry());

        final OtoCampusResponse[] oto = new OtoCampusResponse[1];
        // The campuses of one-to-one 201 are fetched directly and handed to the picker as its
        // list.
        ParentApi.getOtoCampus(new OtoCampusParams.Builder().otoId("201").build()).subscribe(x -> oto[0] = x, e -> { });
        waitFor("one-to-one campuses", () -> oto[0] != null);
        CampusSelectActivity.start(info, new ArrayList<>(oto[0].result.data));
        Activity campuses = follow(info);
        android.support.v7.widget.RecyclerView campusList = view(campuses, R.id.campusRecyclerView);
        assertEquals(oto[0].result.data.size(), count(campusList));
        // Laying out the list makes row 0 a child that can be clicked.
        lay(campusList);
        click(campusList.getChildAt(0));
        // The campus picker returns result code 37 with the picked campus in the CAMPUS_ADDRESS
        // extra.
        assertEquals(37, shadowOf(campuses).getResultCode());
        assertEquals(oto[0].result.data.get(0).campus_id,
                ((OtoCampusResponse.ResultBean.Campus) shadowOf(campuses).getResultIntent().getParcelableExtra("CAMPUS_ADDRESS")).campus_id);

        final boolean[] homeFollows = new boolean[1];
        // Subscribing before the picker starts catches the EmptyState event that a merchant pick
        // posts; the subscription is dropped afterwards.
        rx.Subscription s = EventBus.observe(EmptyState.class).subscribe(e -> homeFollows[0] = true);
        SelectMerchatActivity.start(info);
        Activity merchants = follow(info);
        AdapterView<?> merchantList = view(merchants, R.id.merchantList);
        waitFor("merchants", () -> count(merchantList) == 2);
        merchantList.performItemClick(null, 1, 1);
        waitFor("merchant picked", merchants::isFinishing);
        s.unsubscribe();
        assertTrue(homeFollows[0]);
        // The picked merchant's id is stored both in preferences and in ApiConfig2, which the API
        // calls read.
        assertEquals("3", AppPreferences.getMerchant().merchant_id);
        assertEquals("3", ApiConfig2.getMerchantId());
    }

    @Test
    public void merchantsThatFailToLoadShowTheErrorPage() {
        // With no logged-in parent the merchant list fails to load.
        UserSession.clear();
        SelectMerchatActivity merchants = launch(SelectMerchatActivity.class);
        waitFor("the error page", () -> view(merchants, R.id.error).isShown());
    }

    @Test
    public void commentsListsNewAndEditedReviewsAndChildrenCourses() {
        // a class bought for the second child and paid (billing is not rebuilt: the test marks it paid)
        final com.renteto.parents.api.response.AddOrderResponse[] order = new com.renteto.parents.api.response.AddOrderResponse[1];
        // A class order for goods 104 and student 52 is placed through the API, and the server
        // then marks it paid.
        java.util.List<String> goods = new ArrayList<>();
        goods.add("104");
        ParentApi.addOrder(new com.renteto.parents.api.params.AddOrderParams.Builder().parentId("1").studentId("52").type("1")
                .shopping_cart_ids(goods).buildWithMerchantId("1")).subscribe(x -> order[0] = x, e -> { });
        waitFor("order", () -> order[0] != null);
        assertTrue(server.markPaid(order[0].result.order_id));

        MyEvaluationsActivity.start(main);
        Activity evaluations = follow(main);
        ViewPager pager = view(evaluations, R.id.myEvaluationsPager);
        java.util.List<Fragment> tabs = ((android.support.v4.app.FragmentActivity) evaluations).getSupportFragmentManager().getFragments();
        // Waits until the fragment manager holds both tabs and the second tab has its view.
        waitFor("both tabs", () -> tabs.size() == 2 && tabs.get(1).getView() != null);
        // The parent-comments tab needs at least two rows, and the teacher-comments tab exactly
        // two.
        waitFor("parent comments", () -> count(tabs.get(0).getView().findViewById(R.id.swipe_target)) >= 2);
        waitFor("teacher comments", () -> count(tabs.get(1).getView().findViewById(R.id.swipe_target)) == 2);
        pager.setCurrentItem(1);
        idle();

        Intent intent = new Intent(main, ChildrenCoursesActivity.class);
        // The arguments carry the parent id "1".
        intent.putExtra("PARCELABLE_ARGUMENTS", new ChildrenCoursesActivity.ChildrenCoursesArguments("1"));
        Activity children = launch(ChildrenCoursesActivity.class, intent);
        ViewPager childPager = view(children, R.id.childrenCourses);
        // One tab per child; three tabs here.
        waitFor("a tab per child", () -> childPager.getAdapter() != null && childPager.getAdapter().getCount() == 3);
        AdapterView<?>[] courses = new AdapterView<?>[1];
        // The list is looked up again on every poll, since the first tab's view may not exist yet.
        waitFor("running classes", () -> {
            courses[0] = (AdapterView<?>) ((android.support.v4.app.FragmentActivity) children).getSupportFragmentManager().getFragments().get(0)
                    .getView().findViewById(R.id.swipe_target);
            return count(courses[0]) > 0;
        });
        // row stays -1 unless a listed class belongs to the paid order, and each listed class must
        // have is_enforce equal to "1".
        int row = -1;
        for (int i = 0; i < count(courses[0]); i++) {
            com.renteto.parents.api.response.StudentCourseResponse.Result.CourseDetail c =
                    (com.renteto.parents.api.response.StudentCourseResponse.Result.CourseDetail) courses[0].getAdapter().getItem(i);
            assertEquals("1", c.is_enforce);
            if (order[0].result.order_id.equals(c.order_id)) row = i;
        }
        assertTrue("the paid class is listed", row >= 0);
        // the first tab's list, rebuilt after a visit to the last tab, shows the classes again
        childPager.setCurrentItem(2, false);
        waitFor("the last tab's classes", () -> count(tab(children, 2)) > 0);
        childPager.setCurrentItem(0, false);
        waitFor("running classes again", () -> count(tab(children, 0)) > 0);
        // The row view comes straight from the adapter with no convertView, so the paid class's
        // row is available without layout.
        View item = courses[0].getAdapter().getView(row, null, courses[0]);
        click(item.findViewById(R.id.attendanceInfo));
        // The row's attendance button opens the attendance detail screen.
        assertEquals("AttendanceDetailsActivity", startedName(children));
        click(item.findViewById(R.id.comment));
        Activity select = follow(children);
        AdapterView<?> lessons = view(select, R.id.lvCourse);
        // The order's lessons load into the lesson picker; picking position 1 opens the review
        // form.
        waitFor("lessons of the order", () -> count(lessons) == 2);
        lessons.performItemClick(null, 1, 1);
        CommentOnLessonsActivity write = (CommentOnLessonsActivity) follow(select);
        click(view(write, R.id.commentOnLessons));
        // Submitting with no text shows the empty-comment toast.
        assertEquals(write.getString(R.string.toast_empty_comment_content), ShadowToast.getTextOfLatestToast());
        ((com.renteto.parents.x.widget.GradeStar) view(write, R.id.effectScore)).setStars(5);
        ((com.renteto.parents.x.widget.GradeStar) view(write, R.id.environmentScore)).setStars(4);
        ((com.renteto.parents.x.widget.GradeStar) view(write, R.id.attitudeScore)).setStars(3);
        type(write, R.id.commentContentBox, "老师讲得很好");
        click(view(write, R.id.commentOnLessons));
        waitFor("review saved", write::isFinishing);
        // A saved review finishes the form with result code 37 and opens a success screen.
        assertEquals(37, shadowOf(write).getResultCode());
        Activity success = follow(write);
        assertEquals("CommentSuccessActivity", success.getClass().getSimpleName());
        click(view(success, R.id.browseMyEvaluations));
        ParentCommentsActivity mine = (ParentCommentsActivity) follow(success);
        android.support.v7.widget.RecyclerView reviews = view(mine, R.id.swipe_target);
        // The list must grow to at least three reviews, the new one among them.
        waitFor("the new review listed", () -> count(reviews) >= 3);

        // edit it: its row's edit button opens the review with the old text and stars
        lay(reviews);
        View written = null;
        // If several rows contain the text, the last one wins.
        for (int i = 0; i < reviews.getChildCount(); i++) if (texts(reviews.getChildAt(i)).contains("老师讲得很好")) written = reviews.getChildAt(i);
        assertNotNull(written);
        click(written.findViewById(R.id.comment));
        CommentOnLessonsActivity edit = (CommentOnLessonsActivity) follow(mine);
        assertEquals("老师讲得很好", ((EditText) view(edit, R.id.commentContentBox)).getText().toString());
        // The edit form restores the old text and the effect score of 5 stars.
        assertEquals(5, ((com.renteto.parents.x.widget.GradeStar) view(edit, R.id.effectScore)).getCurrentStars());
        type(edit, R.id.commentContentBox, "老师讲得很好，孩子很喜欢");
        click(view(edit, R.id.commentOnLessons));
        waitFor("review edited", edit::isFinishing);
        // Finishing and reopening the list makes it load again from the server, so the edited text
        // must come from there.
        mine.finish();
        ParentCommentsActivity.start(main);
        ParentCommentsActivity again = (ParentCommentsActivity) follow(main);
        waitFor("the edited review", () -> texts(again.getWindow().getDecorView()).contains("孩子很喜欢"));
    }

    @Test
    public void commentWebPagesLeadOnThroughTheirBridgeCalls() throws Exception {
        Intent intent = new Intent(main, com.renteto.parents.x.ui.mine.activity.CommentCourseSelectWebActivity.class).putExtra("PARAMS", "{\"order_id\":\"9002\"}");
        Activity select = launch(com.renteto.parents.x.ui.mine.activity.CommentCourseSelectWebActivity.class, intent);
        // The select page's URL carries page_param built from the PARAMS extra.
        assertTrue(loaded(select), loaded(select).contains("page_param"));
        // Each bridge handler starts the next screen: write, then success, then the record list.
        bridge(select, "toClassEvaluationWriteEvaluation", "{\"sub_order_id\":\"90021\"}", new String[1]);
        Activity write = follow(select);
        assertNotNull(loaded(write));
        bridge(write, "toClassEvaluationSuccess", "", new String[1]);
        Activity success = follow(write);
        bridge(success, "toClassEvaluationRecord", "", new String[1]);
        Activity record = follow(success);
        assertEquals("ParentCommentsWebActivity", record.getClass().getSimpleName());
        assertNotNull(loaded(record));
    }

    @Test
    public void customerServiceAndWebPagesWithTheirBridgeCalls() throws Exception {
        CustomerServiceActivity service = launch(CustomerServiceActivity.class);
        click(view(service, R.id.quitApply));
        assertEquals("QuitApplyActivity", startedName(service));
        click(view(service, R.id.quitRecord));
        assertEquals("QuitApplyRecordActivity", startedName(service));

        MyWalletWebActivity wallet = launch(MyWalletWebActivity.class);
        // The wallet URL is built from the token pair, the parent, platform, project, phone and
        // current merchant id.
        assertEquals(ApiConfig.baseUrl + "view/Distribution/MyWallet.html?token_key=" + ApiConfig2.Token2.getTokenKey() + "&token_val="
                + ApiConfig2.Token2.getTokenValue() + "&parent_id=1&platform_id=YOUR_PLATFORM_ID&project_id=1&phone=13800000000&merchant_id="
                + ApiConfig2.getMerchantId(), loaded(wallet));

        BonusMallWebActivity mall = launch(BonusMallWebActivity.class);
        assertTrue(loaded(mall).startsWith(ApiConfig.baseUrl + "page-integralMall/entry-integralMall.html?token_key=" + ApiConfig2.Token2.getTokenKey()));
        assertTrue(loaded(mall).contains("&parent_id=1&"));
        final String[] answer = new String[1];
        // The toSelectChild handler starts the child picker; its reply arrives only once the pick
        // is returned.
        bridge(mall, "toSelectChild", "", answer);
        Intent pick = started(mall);
        assertEquals("MyChildrenActivity", pick.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        StudentsResponse.Student child = new StudentsResponse.Student();
        child.id = "52";
        child.name = "张小红";
        shadowOf(mall).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_CHILD", child));
        // The reply sent back to the page carries the picked child's id as stu_id.
        assertTrue(answer[0], answer[0].contains("\"stu_id\":\"52\""));

        Intent sign = new Intent(main, SignatrueWebActivity.class).putExtra("WEB_PAGE_URL", ApiConfig.baseUrl + "view/sign.html");
        SignatrueWebActivity signature = launch(SignatrueWebActivity.class, sign);
        assertEquals(ApiConfig.baseUrl + "view/sign.html", loaded(signature));
        final KickedEvent[] kicked = new KickedEvent[1];
        rx.Subscription s = EventBus.observe(KickedEvent.class).subscribe(e -> kicked[0] = e);
        // The logout handler posts a KickedEvent on the EventBus.
        bridge(signature, "logout", "", new String[1]);
        s.unsubscribe();
        assertNotNull(kicked[0]);
    }

    @Test
    public void debugScreensStoreTheEnvironmentAndTheWebAddress() {
        NetWorkDebugActivity debug = launch(NetWorkDebugActivity.class);
        // The online option starts enabled; choosing test enables the test option and disables
        // online.
        assertTrue(view(debug, R.id.rOnLine).isEnabled());
        click(view(debug, R.id.test));
        assertTrue(view(debug, R.id.rTest).isEnabled());
        assertFalse(view(debug, R.id.rOnLine).isEnabled());
        click(view(debug, R.id.sure));
        assertEquals("Test", AppPreferences.getNetWorkType());
        // Confirming the environment stores it and ends the session.
        assertFalse(UserSession.isLoggedIn());
        // the next start reads it (the screen ends the process a second later; the test does not let the clock run)
        ApiConfig2.init(RuntimeEnvironment.getApplication(), "1", "1", ApiConfig.ApiSettings.Test, false);
        assertEquals(ApiConfig.EnvType.Test, ApiConfig.currentEnv);
        AppPreferences.setNetWorkType("OnLine");
        ApiConfig2.init(RuntimeEnvironment.getApplication(), "1", "1", ApiConfig.ApiSettings.OnLine, false);

        WebViewConfigActivity web = launch(WebViewConfigActivity.class);
        click(view(web, R.id.sure));
        // Empty ip and port fields give the incomplete-address toast.
        assertEquals("请输入完整的ip和端口地址", ShadowToast.getTextOfLatestToast());
        type(web, R.id.iPEdit, "127.0.0.1");
        type(web, R.id.portEdit, "8080");
        click(view(web, R.id.sure));
        // The stored address combines ip and port into an http URL ending in a slash.
        assertEquals("http://127.0.0.1:8080/", AppPreferences.getWebViewConfig().toString());
        WebViewConfigActivity again = launch(WebViewConfigActivity.class);
        assertEquals("当前地址:http://127.0.0.1:8080/", ((TextView) view(again, R.id.address)).getText().toString());
        // Clear removes the stored address, so getWebViewConfig returns null.
        click(view(again, R.id.clear));
        assertNull(AppPreferences.getWebViewConfig());
    }
}
