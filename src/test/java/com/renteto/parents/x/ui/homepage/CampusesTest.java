/*
 * Robolectric tests that run the campus screens end to end against the API. Each test starts a
 * screen with an intent and pumps the main looper until its lists, popups or views reach the
 * expected contents. It then checks the intent the screen starts next. Before each test the parent
 * logs in through ParentApi, and the session and last city that the screens read are stored.
 * Shared helpers do the rest: until idles the looper inside the inherited waitFor, shown forces a
 * layout so adapters create rows, and next takes the next started intent from the activity or the
 * application.
 */
package com.renteto.parents.x.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mapapi.map.MapView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity.CampusNearbyActivity;
import com.renteto.parents.x.ui.homepage.activity.BranchCampusImageActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusLocationActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchListFirstTempletActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchListFirstTempletNewActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.MediasActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.ServiceCampusActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusTeacherPageFragment;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Issue 9: campus search templates, a campus's detail and media, the campus map, campuses nearby, service campuses. */
public class CampusesTest extends AppTest {
    @Before
    public void login() {
        // A one-slot array lets the subscriber lambda hand the response out. The error consumer
        // ignores failures, so a failed login only shows as waitFor's condition staying false.
        final LoginResponse[] r = new LoginResponse[1];
        ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> r[0] = x, e -> { });
        waitFor("login", () -> r[0] != null);
        // The parent goes into UserSession before any screen is launched, so every screen built
        // afterwards finds a logged-in parent.
        UserSession.setParent(r[0].result.parent);
        // City id "1" is the default for all tests, and the web template's URL is checked for
        // city_id=1. Tests that need another city call setLastCity again before opening their
        // screen.
        AppPreferences.setLastCity("北京", "1");
    }

    /**
     * Builds an explicit intent and adds the SEARCH_FILTER extra only for a non-null filter, so
     * ServiceCampusActivity, opened with null, gets no extra at all.
     */
    private static <T extends Activity> T open(Class<T> type, SearchFilter filter) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        return launch(type, filter == null ? i : i.putExtra("SEARCH_FILTER", filter));
    }

    /**
     * Each poll first advances the main looper by 20 ms and only then tests the condition, so
     * posted callbacks and delayed UI work run between checks.
     */
    private static void until(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Visible texts under the view after a layout pass (lists make their rows when laid out). */
    private static String shown(View v) {
        // Laying out the root rather than v itself gives the whole window an exact 1080×1920 size;
        // without this pass getChildAt and findViewHolderForAdapterPosition find no rows.
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(v);
    }

    /**
     * Returns 0 while no adapter is set, so conditions such as count(list) == 10 stay false during
     * loading instead of throwing.
     */
    private static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * The cast holds only for adapters of SearchCampusResponse campuses, which is why only the
     * first template's list is read this way; a null item gives null.
     */
    private static String name(AdapterView<?> list, int i) {
        Object c = list.getAdapter() == null ? null : list.getAdapter().getItem(i);
        return c == null ? null : ((SearchCampusResponse.Result.Campus) c).name;
    }

    private static PopupWindow popup() {
        // The newest popup the application has shown, or null before any popup; callers check
        // isShowing themselves.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent next(Activity a) {
        // Each call takes one intent off the queue. Starts made through the application context
        // are not recorded on the activity, hence the fallback.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View holder(RecyclerView list, int position) {
        // The layout pass must come first. For a position that was not laid out the holder lookup
        // returns null and itemView throws.
        shown(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first attached fragment of the given type, or null when the manager holds
        // none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        return null;
    }

    @Test
    public void templateOneSearchesByKeywordRegionAndSortPagesAndOpensTheCampus() {
        // Shanghai, id "2", is the city whose campus list pages 10 + 1.
        AppPreferences.setLastCity("上海", "2");
        CampusSearchListFirstTempletActivity a = open(CampusSearchListFirstTempletActivity.class, new SearchFilter.Builder().campus());
        ListView list = view(a, R.id.swipe_target);
        SwipeToLoadLayout swipe = view(a, R.id.swipeToLoadLayout);
        // A page holds ten rows; the second load adds one row, 11 in all, and its spinner must
        // stop.
        until("page 1", () -> count(list) == 10);
        swipe.setLoadingMore(true);
        until("page 2", () -> count(list) == 11 && !swipe.isLoadingMore());
        swipe.setLoadingMore(true); // the short last page ends the paging: no request, the spinner stops
        until("no more", () -> !swipe.isLoadingMore());
        assertEquals(11, count(list));

        ((EditText) view(a, R.id.search)).setText("徐");
        // Typing a keyword reloads the list with only the matching campus.
        until("the keyword's campus", () -> count(list) == 1 && "徐家汇校区".equals(name(list, 0)));
        ((EditText) view(a, R.id.search)).setText("");
        // Clearing the keyword restores the unfiltered first page of ten.
        until("all again", () -> count(list) == 10);

        click(view(a, R.id.locationFilterHolder));
        until("regions", () -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.level0Region)).performItemClick(null, 2, 2);
        // The region choice cuts the list to five campuses and writes the district into the filter
        // label.
        until("the district's campuses", () -> count(list) == 5 && "徐家汇校区".equals(name(list, 0)));
        assertEquals("徐汇区", ((TextView) view(a, R.id.locationFilter)).getText().toString());

        click(view(a, R.id.sortFilterHolder));
        ((ListView) popup().getContentView().findViewById(R.id.sortRules)).performItemClick(null, 2, 2);
        until("most browsed first", () -> "龙华校区".equals(name(list, 0)) && count(list) == 5);

        // Row 0 under the current region and sort is campus "23", whose id must reach the detail
        // intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = next(a);
        assertEquals(CampusDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("23", detail.getStringExtra("CAMPUS_ID"));
    }

    @Test
    public void otherTemplatesFilterByCategoryAndOpenTheCampus() {
        // the new template: a two-column list under the filters; the category popup narrows it
        CampusSearchListFirstTempletNewActivity a = open(CampusSearchListFirstTempletNewActivity.class, new SearchFilter.Builder().campus());
        RecyclerView list = view(a, R.id.swipe_target);
        // shown lays the list out again on each call, so rows loaded since the last poll are
        // counted.
        until("campuses", () -> shown(list).contains("中关村校区") && shown(list).contains("望京校区"));
        click(a.findViewById(R.id.categoryFilterHolder));
        until("categories", () -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.level0Categories)).performItemClick(null, 2, 2); // 艺术素养
        ((ExpandableListView) popup().getContentView().findViewById(R.id.level1Categories)).performItemClick(null, 0, 0);
        until("the category's campus", () -> !shown(list).contains("中关村校区") && shown(list).contains("望京校区"));
        // Position 1 in the filtered recycler list opens campus "12".
        click(holder(list, 1));
        assertEquals("12", next(a).getStringExtra("CAMPUS_ID"));

        // the list inside the search screen's campus tab
        SearchListActivity search = open(SearchListActivity.class, new SearchFilter.Builder().campus());
        until("campus tab", () -> shown(search.getWindow().getDecorView()).contains("望京校区"));
        // Scans the search screen's fragments for a view holding a ListView swipe_target, the
        // campus tab; a later match replaces an earlier one.
        ListView campuses = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.swipe_target) instanceof ListView) campuses = f.getView().findViewById(R.id.swipe_target);
        assertNotNull(campuses);
        // Row 0 of that tab is campus "11".
        campuses.performItemClick(null, 0, 0);
        Intent detail = next(search);
        assertEquals(CampusDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("CAMPUS_ID"));

        // the web template, as the home page's "find a campus" tile opens it; a pick there opens the campus page
        FeatureNavigator.navigate(a, 4);
        Activity web = launch(next(a));
        assertTrue(web instanceof CampusSearchWebViewActivity);
        // The bridge web view is created in code as the first child of the container.
        BridgeWebView page = (BridgeWebView) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0);
        // The URL carries the last city's id, so city_id=1 comes from the login step.
        assertTrue(page.getUrl(), page.getUrl().contains("page-schoolList") && page.getUrl().contains("city_id=1"));
        // Simulates the page calling the native toSchoolDetailMain handler with a campus id.
        pageCalls(page, "toSchoolDetailMain", "{\"campus_id\":\"12\"}");
        Intent opened = next(web);
        assertEquals(CampusDetailWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The page's JSON reaches the detail web screen unchanged as PARAMS.
        assertEquals("{\"campus_id\":\"12\"}", opened.getStringExtra("PARAMS"));
    }

    static void pageCalls(BridgeWebView web, String handler, String data) {
        try {
            // Looks up the object registered on the shadow web view under the JavaScript interface
            // name "_JsBridgePort", the entry point the page's script would call.
            Object port = shadowOf(web).getJavascriptInterface("_JsBridgePort");
            Method send = port.getClass().getMethod("send", String.class, String.class, String.class);
            // setAccessible lets the reflective call go through even when the port's class is not
            // public.
            send.setAccessible(true);
            // The empty third argument is passed as the last string parameter of send.
            send.invoke(port, handler, data, "");
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so a missing bridge fails the test
            // instead of passing silently.
            throw new AssertionError(e);
        }
        // Idling lets the handler's posted work run before the caller reads the started intent.
        idle();
    }

    private static CampusDetailActivity detail(String id) {
        // Every detail test goes through here, so the campus id is the only input the screen gets.
        return launch(CampusDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CampusDetailActivity.class).putExtra("CAMPUS_ID", id));
    }

    @Test
    public void campusDetailShowsHeaderHomeCoursesTeachersAndMedia() {
        CampusDetailActivity a = detail("11");
        // The student counter filling in marks the header response as applied.
        until("header", () -> ((TextView) view(a, R.id.studentCounter)).getText().toString().contains("320"));
        assertTrue(((TextView) view(a, R.id.courseCounter)).getText().toString().contains("2"));
        ViewPager banner = view(a, R.id.campusBanner);
        // getRealCount is the number of real banner images, two, which the indicator's "/2" must
        // match after paging.
        assertEquals(2, ((com.renteto.parents.x.ui.homepage.adapter.CampusBannerAdapter) banner.getAdapter()).getRealCount());
        banner.setCurrentItem(banner.getCurrentItem() + 1);
        assertTrue(((TextView) view(a, R.id.pageIndicator)).getText().toString().endsWith("/2"));

        View home = fragment(a, CampusHomePageFragment.class).getView();
        until("home page", () -> shown(home).contains("海淀区中关村大街1号") && shown(home).contains("010-82001111"));
        // The message argument prints the home page texts if the comment block is hidden or the
        // count is absent.
        assertTrue(shown(home), shown(home).contains("2") && home.findViewById(R.id.commentsContainer).getVisibility() == View.VISIBLE);
        View courses = fragment(a, CampusCoursePageFragment.class).getView();
        until("courses", () -> shown(courses).contains("小学数学思维培优班") && shown(courses).contains("少儿英语自然拼读"));
        // A course of another campus must not appear on this campus's course page.
        assertTrue(!shown(courses).contains("创意绘画启蒙班"));
        SwipeToLoadLayout more = courses.findViewById(R.id.swipeToLoadLayout);
        more.setLoadingMore(true); // both courses came on page 1: paging ends and the spinner stops
        until("no more courses", () -> !more.isLoadingMore());
        View teachers = fragment(a, CampusTeacherPageFragment.class).getView();
        until("teachers", () -> shown(teachers).contains("王静") && shown(teachers).contains("李明"));

        // the second photo opens the pager at it, "2 / 2"; paging back shows "1 / 2"
        RecyclerView medias = home.findViewById(R.id.medias);
        // Holder 1 is the second photo, so the image pager opens at it.
        click(holder(medias, 1));
        BranchCampusImageActivity images = (BranchCampusImageActivity) launch(next(a));
        assertEquals("2 / 2", ((TextView) view(images, R.id.indicator)).getText().toString());
        ((ViewPager) view(images, R.id.pager)).setCurrentItem(0);
        assertEquals("1 / 2", ((TextView) view(images, R.id.indicator)).getText().toString());
        // the video plays outside
        click(holder(medias, 2));
        assertEquals("video/*", next(a).getType());

        // all photos and videos
        click(home.findViewById(R.id.mediaVisitor));
        MediasActivity all = (MediasActivity) launch(next(a));
        RecyclerView grid = view(all, R.id.swipe_target);
        // The full media grid holds three items for campus 11.
        until("media grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theCampusSearchFindsTheCampusCourses() {
        CampusDetailActivity a = detail("11");
        // The search hint holds the campus name once the header has loaded.
        until("header", () -> ((TextView) view(a, R.id.search)).getHint().toString().contains("中关村校区"));
        click(view(a, R.id.search));
        // The search box starts for a result, so its intent is read from the for-result queue
        // rather than through next.
        Activity search = launch(shadowOf(a).getNextStartedActivityForResult().intent);
        EditText box = view(search, R.id.inputBox);
        box.setText("英语");
        // Pressing the keyboard's search action starts the course results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity courses = launch(next(search));
        assertTrue(courses instanceof CampusSearchActivity);
        until("the campus's English course", () -> shown(courses.findViewById(R.id.container)).contains("少儿英语自然拼读"));
        // Only the campus's own English course matches; its math course is filtered out.
        assertTrue(!shown(courses.findViewById(R.id.container)).contains("小学数学思维培优班"));

        // a later plain search from the course row is not kept to that campus
        SearchListActivity list = open(SearchListActivity.class, new SearchFilter.Builder().course());
        click(view(list, R.id.searchButton));
        Activity plain = follow(list);
        ((EditText) view(plain, R.id.inputBox)).setText("数学");
        // The first child of the search popup is taken as the search entry.
        click(((ViewGroup) view(plain, R.id.search_popwindow)).getChildAt(0));
        // Hands the search screen's result back to the list under request code 4, as if the search
        // screen had finished.
        shadowOf(list).receiveResult(plain.getIntent(), 4, shadowOf(plain).getResultIntent());
        // A course from another campus shows up, so this search is not limited to one campus.
        until("math courses of every campus", () -> shown(list.findViewById(R.id.container)).contains("数学体验公开课"));
    }

    @Test
    public void anUnknownCampusIsRefused() {
        CampusDetailActivity a = detail("999");
        // For id "999" the refusal arrives as a toast that names the id.
        until("refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("999"));
        View none = fragment(a, CampusCoursePageFragment.class).getView().findViewById(R.id.emptyPage);
        // With no campus the course page shows its empty state, while the media screen below shows
        // its error state; the two child views tell them apart.
        until("no courses", () -> none.getVisibility() == View.VISIBLE && none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        MediasActivity media = launch(MediasActivity.class, new Intent(RuntimeEnvironment.getApplication(), MediasActivity.class).putExtra("CAMPUS_ID", "999"));
        View page = view(media, R.id.emptyPage);
        until("error page", () -> page.getVisibility() == View.VISIBLE && page.findViewById(R.id.error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theCampusMapShowsItsMarkerAndTheAddressOnTap() {
        CampusDetailActivity a = detail("11");
        View home = fragment(a, CampusHomePageFragment.class).getView();
        until("home page", () -> shown(home).contains("海淀区中关村大街1号"));
        click(home.findViewById(R.id.locationVisitor));
        CampusLocationActivity location = (CampusLocationActivity) launch(next(a));
        MapView map = view(location, R.id.map);
        // The map view's first child holds its status line and markers.
        ViewGroup content = (ViewGroup) map.getChildAt(0);
        // The status line reports the campus's coordinates as the centre, at zoom 14.
        assertTrue(texts(map), texts(map).startsWith("Centre 39.983000, 116.316000, zoom 14.0"));
        assertEquals(2, content.getChildCount()); // the status line and the one marker
        // Tapping the marker adds the address bubble as a third child.
        click(content.getChildAt(1));
        assertTrue("the address bubble", content.getChildAt(2) instanceof ImageView);
        click(content);
        // A tap on the map itself removes the bubble again.
        assertEquals(2, content.getChildCount());

        // without coordinates there is no map point: only a notice
        launch(CampusLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CampusLocationActivity.class).putExtra("CAMPUS_ADDRESS", "x"));
        // The notice is the toast_empty_lnglat string itself.
        assertEquals(location.getString(R.string.toast_empty_lnglat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearbyCampusesFollowTheLocation() {
        // The nearby screen's location is supplied through this system property; the map centre
        // checked below repeats its first two numbers.
        System.setProperty("baidu.location", "31.240,121.505,上海市,289");
        try {
            MainActivity main = launch(MainActivity.class);
            FeatureNavigator.navigate(main, 26);
            Intent i;
            // The main screen may start other activities first, so intents are drained until the
            // nearby screen's one appears.
            do i = next(main); while (!CampusNearbyActivity.class.getName().equals(i.getComponent().getClassName()));
            CampusNearbyActivity a = (CampusNearbyActivity) launch(i);
            ListView list = view(a, R.id.swipe_target);
            // Thirteen campuses come back for this location, nearest first.
            until("nearby campuses", () -> count(list) == 13);
            assertEquals("陆家嘴校区", ((NearCampusResponse.NearCampus) list.getAdapter().getItem(0)).campus_name);
            MapView map = view(a, R.id.mapView);
            ViewGroup content = (ViewGroup) map.getChildAt(0);
            assertTrue(texts(map), texts(map).startsWith("Centre 31.240000, 121.505000, zoom 18.0"));
            View marker = null;
            for (int k = 0; k < content.getChildCount(); k++)
                if ("望京校区".equals(((TextView) content.getChildAt(k)).getText().toString())) marker = content.getChildAt(k);
            click(marker);
            // Tapping a marker appends an info window, a Button with the campus name, as the last
            // child.
            Button window = (Button) content.getChildAt(content.getChildCount() - 1);
            assertEquals("望京校区", window.getText().toString());
            click(window);
            // Tapping the window removes it, leaving a plain text marker as the last child.
            assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof TextView && !(content.getChildAt(content.getChildCount() - 1) instanceof Button));
        } finally {
            // Cleared in finally so no other test sees the location.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void serviceCampusesRefreshPageCallAndShowTheEmptyPage() {
        AppPreferences.setLastCity("上海", "2");
        ServiceCampusActivity a = open(ServiceCampusActivity.class, null);
        ListView list = view(a, R.id.swipe_target);
        SwipeToLoadLayout swipe = view(a, R.id.swipeToLoadLayout);
        until("page 1", () -> count(list) == 10);
        swipe.setLoadingMore(true);
        until("page 2", () -> count(list) == 11 && !swipe.isLoadingMore());
        swipe.setRefreshing(true);
        // A refresh reloads only the first page, dropping the eleventh row.
        until("refreshed", () -> count(list) == 10 && !swipe.isRefreshing());

        // Lays the list out so its first row view exists.
        shown(list);
        click(list.getChildAt(0).findViewById(R.id.infoArea));
        assertEquals(CampusLocationActivity.class.getName(), next(a).getComponent().getClassName());
        click(list.getChildAt(0).findViewById(R.id.callPhone));
        // Simulates granting the call permission under request code 100 after the call button
        // asked for it.
        a.onRequestPermissionsResult(100, new String[]{"android.permission.CALL_PHONE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The first campus's phone number becomes a tel: URI for ACTION_CALL.
        assertTrue(call.getDataString(), call.getDataString().startsWith("tel:021-"));

        // refused location: the prompt to open the settings shows
        a.onRequestPermissionsResult(3, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, view(a, R.id.location).getVisibility());

        // City "9" has no service campuses, so a new screen shows the empty state and not the
        // error state.
        AppPreferences.setLastCity("广州", "9");
        ServiceCampusActivity none = open(ServiceCampusActivity.class, null);
        View page = view(none, R.id.emptyPage);
        until("empty page", () -> page.getVisibility() == View.VISIBLE && page.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
