/*
 * Robolectric tests of the parent app's home screens against the test backend that AppTest
 * provides. The `login` helper blocks on the API call, then seeds `UserSession` and the last city,
 * and `main` adds a launched `MainActivity` on top. Most tests then either select the home tab or
 * swap a template fragment into `center_layout` with `host`. They assert on what the screens
 * fetch, using the helpers `count`, `web` and `started` together with `waitFor`, `idle`, `click`,
 * `texts` and `view` from AppTest. Several flows are order-dependent: the city pick, the message
 * read-and-delete, and closing the advert under different session states.
 */
package com.renteto.parents.x.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.MainTabs;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.components.receiver.PushReceiver;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.fragment.HomePageAssembleFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageNewFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet006Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet007Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet008Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet009Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet010Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempletFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteFourthFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteSecondFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteWebViewFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempletefifthFragment;
import com.renteto.parents.x.widget.dialog.DiscountRuleDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

/** Issue 7: the Home tab, the home templates, messages, adverts, news and the discount rule dialog. */
public class HomeTest extends AppTest {

    /** The seed parent logs in and has picked Beijing (city 1) as the campus city. */
    static void login() {
        // A one-element array lets the subscriber lambda store the response, since a captured
        // local must be effectively final; it stays null until the response arrives.
        final LoginResponse[] r = new LoginResponse[1];
        // The error consumer swallows failures, so a failed login surfaces as a `waitFor` timeout
        // rather than an exception.
        ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> r[0] = x, e -> { });
        // The next line dereferences `r[0].result`, so without this wait it would throw a
        // NullPointerException on a response not yet delivered.
        waitFor("login", () -> r[0] != null);
        // Screens that need a parent read it from the session, so this must run before any
        // activity launches.
        UserSession.setParent(r[0].result.parent);
        // Stores both the display name and the city id, which the home page uses to pick its
        // city's data.
        AppPreferences.setLastCity("北京", "1");
    }

    static MainActivity main() {
        login();
        // Login runs first so the activity starts with a parent and a city already set.
        return launch(MainActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F find(FragmentActivity a, Class<F> type) {
        // Only fragments added directly to the activity's support manager are searched, not child
        // fragments. The first one of the given type in the manager's order wins, and the result
        // is null when none matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        return null;
    }

    static <F extends Fragment> F host(FragmentActivity a, F f) {
        // `commitNow` runs the replace synchronously, so `getView()` is non-null once this
        // returns; `idle` then lets the fragment's posted work run.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.center_layout, f).commitNow();
        idle();
        return f;
    }

    static String started(Activity a) {
        // Each call consumes the intent it returns. Starts made from the activity are recorded on
        // its shadow, and starts made through the application context are recorded on the
        // application's shadow, which is why that is checked second.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns the started class name, or null when nothing was started on either shadow.
        return i == null ? null : i.getComponent().getClassName();
    }

    static WebView web(View v) {
        // Depth-first search that returns the first `WebView` in child order, the view itself
        // included.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Lets queued frames run, so lists lay out the rows their adapters hold. */
    static void frames() {
        // Advances the main looper's clock by 200 ms and runs every task due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static int count(View list) {
        // Adapter views report `getCount`; any other view is cast to `RecyclerView`, and a list
        // with no adapter yet counts as 0. The count is of adapter items, not of rows laid out.
        return list instanceof AdapterView ? ((AdapterView<?>) list).getCount()
                : ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** A tall screen: the hot goods list sits in a scroll view and lays out the rows that fit. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void homeTabShowsServerDataRefreshesAndSwitchesCity() {
        MainActivity main = main();
        // Selecting the tab commits its fragment; `idle` runs that commit so `find` can see the
        // fragment.
        main.onIndexSelected(MainTabs.homeTabIndex);
        idle();
        // On this merchant the home tab is the fifth template; any other fragment would make
        // `find` return null and `getView` throw.
        HomePageTempletefifthFragment home = find(main, HomePageTempletefifthFragment.class);
        View root = home.getView();
        // banners (2 of category 1) and the merchant's six home functions
        waitFor("function tiles", () -> count(root.findViewById(R.id.featuredCategories)) == 6);
        waitFor("banner dots", () -> ((ViewGroup) root.findViewById(R.id.autoScrollDotsContainer)).getChildCount() == 2);
        // hot goods of Beijing, and the category tree in the side popup
        waitFor("hot goods", () -> count(root.findViewById(R.id.recyclerView)) == 3);
        // `texts` needs the rows laid out as child views, and the adapter count alone does not
        // ensure that.
        frames();
        assertTrue(texts(root).contains("小学数学思维培优班"));
        click(root.findViewById(R.id.menu));
        // The popup opened by the menu click is recorded on the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("categories", () -> count(popup.getContentView().findViewById(R.id.rv_category)) == 2);
        assertTrue(texts(popup.getContentView()).contains("学科辅导"));
        popup.dismiss();
        // a push notification raises the unread badge
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // Calling `onReceive` directly runs the receiver on the test thread instead of through a
        // broadcast; the extra is the JSON payload it parses for the push type.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":\"1\"}");
        new PushReceiver().onReceive(main, push);
        waitFor("badge", () -> root.findViewById(R.id.homeMessageNum).getVisibility() == View.VISIBLE);
        // a tile opens its screen: "机构新闻" (module 19) is the news list
        AdapterView<?> tiles = root.findViewById(R.id.featuredCategories);
        // Position 5 is the sixth of the six tiles; no row view is passed, and the id argument
        // repeats the position.
        tiles.performItemClick(null, 5, 5);
        idle();
        assertEquals(NewsListActivity.class.getName(), started(main));
        // pull to refresh reloads and stops the spinner
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // Setting refreshing fires the layout's refresh listener. The wait passes only after the
        // page reloads and clears the flag itself.
        swipe.setRefreshing(true);
        waitFor("refresh done", () -> !swipe.isRefreshing());
        // the city switcher: Shanghai has no hot goods
        click(root.findViewById(R.id.city));
        // The city view starts the picker for a result. The same intent is reused both to launch
        // the picker and to return its result, so the request code matches.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChangeCityActivity.class.getName(), pick.getComponent().getClassName());
        ChangeCityActivity cities = launch(ChangeCityActivity.class, pick);
        RecyclerView list = view(cities, R.id.cityList);
        waitFor("cities", () -> texts(list).contains("上海"));
        // Only laid-out rows are scanned. `equals` requires the row's whole text to be the city
        // name, and the loop stops at the first match.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (texts(list.getChildAt(i)).equals("上海")) { click(list.getChildAt(i)); break; }
        }
        assertEquals(2, shadowOf(cities).getResultCode());
        // Hands code 2 back to the main activity with no data, as if the picker had finished.
        shadowOf(main).receiveResult(pick, 2, null);
        idle();
        assertEquals("上海", ((TextView) root.findViewById(R.id.city)).getText().toString());
        // Shanghai's list holds one item where Beijing's held three, which shows the page reloaded
        // for the new city.
        waitFor("Shanghai's page", () -> count(root.findViewById(R.id.recyclerView)) == 1);
    }

    @Test
    public void eachHomeTemplateShowsItsSections() {
        MainActivity main = main();
        // The fallback page lists its hot goods under `featuredGoods` rather than `recyclerView`.
        View fallback = host(main, new HomePageNewFragment()).getView();
        waitFor("fallback page's hot goods", () -> count(fallback.findViewById(R.id.featuredGoods)) > 1);
        Fragment[] templates = {new HomePageTemplet006Fragment(), new HomePageTemplet007Fragment(),
                new HomePageTemplet008Fragment(), new HomePageTemplet009Fragment(), new HomePageTemplet010Fragment(),
                new HomePageTempleteSecondFragment(), new HomePageTempleteThirdFragment(), new HomePageTempleteFourthFragment()};
        // Each `host` call replaces the previous template in the same container, so each one is
        // checked on its own view.
        for (Fragment f : templates) {
            View root = host(main, f).getView();
            // Each template passes once its function list holds at least one item; the exact
            // number is not checked.
            waitFor(f.getClass().getSimpleName() + " functions", () -> count(root.findViewById(R.id.featuredCategories)) > 0);
        }
        View feed = host(main, new HomePageTempletFragment()).getView();
        // Template 1 keeps its feed in the `swipe_target` list.
        waitFor("template 1 feed", () -> count(feed.findViewById(R.id.swipe_target)) > 0);
        // the web template draws itself; AppConfigHelper gives it no home template, so its page stays unloaded
        HomePageTempleteWebViewFragment page = host(main, new HomePageTempleteWebViewFragment());
        // Only the presence of a `WebView` is asserted, not any loaded URL.
        assertNotNull(web(page.getView()));
        View assembled = host(main, new HomePageAssembleFragment()).getView();
        // The assembled page is checked for its list view only, not for data.
        assertNotNull(assembled.findViewById(R.id.swipe_target));
    }

    /** A merchant switch (EmptyState) reloads template 4's banners, and the fresh list is shown, not dropped. */
    @Test
    public void fourthTemplateShowsTheBannersReloadedOnAMerchantSwitch() {
        View root = host(main(), new HomePageTempleteFourthFragment()).getView();
        ViewGroup dots = root.findViewById(R.id.autoScrollDotsContainer);
        waitFor("banner dots", () -> dots.getChildCount() == 2);
        // Keeping the first dot matters because the count alone stays 2; a different view at index
        // 0 shows the container was rebuilt from the reloaded list.
        View firstDot = dots.getChildAt(0);
        // Posting the event on the bus is what makes template 4 reload its banners.
        EventBus.post(new EmptyState());
        waitFor("banners shown anew", () -> dots.getChildCount() == 2 && dots.getChildAt(0) != firstDot);
    }

    @Test
    public void messagesPageAndDeleteAndTheWebVariantLoads() {
        // Only the session is needed here, so no main activity is launched.
        login();
        MessageActivity page = launch(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        RecyclerView list = view(page, R.id.swipe_target);
        waitFor("three messages", () -> count(list) == 3);
        // The rows must be laid out as child views, or `getChildAt(0)` would return null.
        frames();
        assertTrue(texts(list).contains("上课提醒"));
        // opening an unread notice marks it read on the row
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.red).getVisibility());
        // The check follows the click with no wait, so the row's red dot must be hidden
        // synchronously within the click itself.
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.red).getVisibility());
        // a long press asks, and the confirm deletes it on the server
        first.performLongClick();
        // The latest dialog is the confirmation raised by the long press; `right` is its
        // confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        waitFor("deleted", () -> count(list) == 2);
        // the last page (fewer than 15) ends paging without another request
        SwipeToLoadLayout more = view(page, R.id.stl_load_more);
        // Triggers the load-more listener. Being unset again right after `idle`, with no wait,
        // shows no further request was awaited.
        more.setLoadingMore(true);
        idle();
        assertFalse(more.isLoadingMore());
        // A fresh activity fetches the list again, so the count of two proves the delete reached
        // the server and was not only a local change.
        MessageActivity again = launch(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        waitFor("server keeps two", () -> count(view(again, R.id.swipe_target)) == 2);
        // the web variant loads the message list page
        MessageWebActivity webPage = launch(MessageWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageWebActivity.class));
        // The `WebView` is found anywhere inside `container`, and only part of its URL is matched.
        assertTrue(shadowOf(web(view(webPage, R.id.container))).getLastLoadedUrl().contains("page-messageList"));
    }

    @Test
    public void messagesNeedALogin() {
        // Clears the session so the message screen has no parent.
        UserSession.clear();
        MessageActivity page = launch(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        // No wait precedes this check, so the redirect to login must already be recorded when
        // `launch` returns.
        assertEquals(LoginActivity.class.getName(), started(page));
    }

    /** Shows the advert page, closes it and returns the screen it goes on to. */
    static String closeAdvert(String url) {
        // The page URL travels in the `WEB_PAGE_URL` extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdvertWebViewActivity.class).putExtra("WEB_PAGE_URL", url);
        // `setup` drives the activity through create, start and resume.
        ActivityController<AdvertWebViewActivity> c = Robolectric.buildActivity(AdvertWebViewActivity.class, i).setup();
        idle();
        assertEquals(url, shadowOf((WebView) view(c.get(), R.id.client)).getLastLoadedUrl());
        // The next screen may be started anywhere from `finish` through destroy, so the whole
        // lifecycle is run before reading what was started.
        c.get().finish();
        c.pause().stop().destroy();
        idle();
        // The activity object is still usable after destroy, so its shadow is asked for the
        // recorded intent.
        return started(c.get());
    }

    @Test
    public void advertAndNewsPagesLoadAndGoOn() {
        String url = server.baseUrl() + "view/advert.html";
        // logged out: the advert closes onto the login
        UserSession.clear();
        // With no session, closing the advert leads to the password login.
        assertEquals(PwdLoginActivity.class.getName(), closeAdvert(url));
        // logged in with a city: on to the main screen; without one: the city choice
        login();
        assertEquals(MainActivity.class.getName(), closeAdvert(url));
        // A logged-in parent with no stored city goes to the city picker instead of the main
        // screen.
        AppPreferences.clearLastCity();
        assertEquals(ChangeCityActivity.class.getName(), closeAdvert(url));
        // a news link opens its page
        NewsListActivity news = launch(NewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra("WEB_PAGE_URL", url));
        // The news page loads exactly the URL from its extra.
        assertEquals(url, shadowOf((WebView) view(news, R.id.wv_news)).getLastLoadedUrl());
    }

    @Test
    public void discountRuleDialogShowsTheRuleOfItsDiscount() {
        MainActivity main = main();
        DiscountRuleDialog dialog = new DiscountRuleDialog();
        Bundle args = new Bundle();
        // The dialog reads the discount id from its arguments under `DISCOUNTID`.
        args.putString("DISCOUNTID", "161");
        dialog.setArguments(args);
        final String[] picked = new String[1];
        // The listener records the id the dialog hands back, so the tap below can be checked.
        dialog.setListener(id -> picked[0] = id);
        dialog.show(main.getSupportFragmentManager(), "rule");
        // `show` commits a transaction; `idle` runs it so `getView()` is non-null.
        idle();
        View v = dialog.getView();
        // The rule page URL ends in a path that carries the discount id, 161 here.
        assertTrue(shadowOf((WebView) v.findViewById(R.id.webViewDiscount)).getLastLoadedUrl().endsWith("Guides/discountPlanDetail/id:161"));
        v.findViewById(R.id.tvDiscountLesson).performClick();
        assertEquals("161", picked[0]);
        // The error view must not be visible, which it would be if the rule page had failed.
        assertFalse(v.findViewById(R.id.error).getVisibility() == View.VISIBLE);
    }
}
