/*
 * Drives the personal tab, merchant choice and the home, discover and grow-up screens of a
 * logged-in MainActivity, checking shown texts, list counts and which activity each tap starts.
 * Before each test the event bus gets a new subject by reflection, so posts reach only subscribers
 * made afterwards. Static helpers find a list entry by its rendered text and click it through the
 * adapter, count rows of either list kind, swap a fragment into the main screen's center
 * container, send single touch events and read which activity was launched last.
 */
package com.renteto.parents.x.aixiaostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.MainTabs;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.GrowUpBusinessActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.aixiaostart.ui.fragment.GrowUpInteractionFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarDiscoverFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarHomeFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarPersonalFragment;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/** Issue 15: the Personal tab, merchant choice and the aixiaostart home, discover and grow-up screens. */
public class IXiaoStarTest extends AppTest {

    /**
     * Screens of earlier tests are never destroyed, so their event subscriptions outlive them; the merchant change
     * posts an event that they would answer. A fresh bus keeps this test to its own screens.
     */
    @Before
    public void freshEventBus() throws Exception {
        // The singleton sits in a nested holder class found by name; its instance field is static,
        // so it is read with a null receiver.
        Field holder = Class.forName(EventBus.class.getName() + "$SingletonHolder").getDeclaredField("instance");
        holder.setAccessible(true);
        Field subject = EventBus.class.getDeclaredField("subject");
        subject.setAccessible(true);
        // Replacing the subject inside the existing instance means code already holding the
        // EventBus object also posts into the new subject, which starts with no subscribers;
        // SerializedSubject makes calls from several threads arrive one at a time.
        subject.set(holder.get(null), new SerializedSubject<>(PublishSubject.create()));
    }

    static String started(Activity a) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only starts since the last one; the activity's shadow is asked first, and the
        // application's shadow catches starts made through the application context.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no start recorded on either, this returns null, so an assertEquals against a class
        // name fails with null as the actual value.
        return i == null ? null : i.getComponent().getClassName();
    }

    static View host(MainActivity main, Fragment f) {
        // commitNow performs the replace synchronously, so the fragment's view exists when it is
        // read below.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.center_layout, f).commitNow();
        idle();
        return f.getView();
    }

    static int count(View list) {
        // A missing adapter counts as zero rows, so a waited-on count reads false instead of
        // throwing while data loads; anything that is not an AdapterView is cast to RecyclerView.
        return list instanceof AdapterView ? (((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount())
                : ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    static int position(AdapterView<?> list, String name) {
        // Each row is rendered fresh from the adapter with no recycled view, so entries out of
        // sight are found too; the first row whose texts contain the name wins, and no match fails
        // the test with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(list.getAdapter().getView(i, null, list)).contains(name)) return i;
        throw new AssertionError(name + " not listed");
    }

    static void tap(AdapterView<?> list, String name) {
        int i = position(list, name);
        // The rendered row is passed with its position as both position and id; a name found at
        // position 3 gives performItemClick(row, 3, 3).
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    static void touch(View v, int action) {
        // The event is a touch at (1, 1) with down time and event time 0 and no meta state;
        // recycle hands it back to the event pool after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** A tab press that is cancelled (a parent takes the gesture) leaves the other tabs working. */
    @Test
    public void anotherTabOpensAfterACancelledTabPress() {
        MainActivity main = startAndLogin();
        // The center container holds a fragment only once the main page is set up, so the presses
        // wait for that.
        waitFor("the main page", () -> main.getSupportFragmentManager().findFragmentById(R.id.center_layout) != null);
        // A down followed by a cancel on the news tab is a press taken away before release; the
        // full down and up on the mine tab after it must still switch tabs.
        touch(view(main, R.id.news), MotionEvent.ACTION_DOWN);
        touch(view(main, R.id.news), MotionEvent.ACTION_CANCEL);
        touch(view(main, R.id.mine), MotionEvent.ACTION_DOWN);
        touch(view(main, R.id.mine), MotionEvent.ACTION_UP);
        Fragment shown = null;
        // The loop keeps the last fragment in the center container whose user-visible hint is set;
        // if none matches, shown stays null and the instanceof check fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getUserVisibleHint() && f.getId() == R.id.center_layout) shown = f;
        assertTrue(shown instanceof IXiaoStarPersonalFragment);
    }

    @Test
    public void personalTabShowsTheParentAndTheServerFunctionsAndChoosesTheMerchant() {
        MainActivity main = startAndLogin();
        // The tab is chosen by index through onIndexSelected rather than by clicking the tab bar.
        main.onIndexSelected(MainTabs.personalTabIndex);
        idle();
        IXiaoStarPersonalFragment personal = null;
        // If no IXiaoStarPersonalFragment is in the manager, personal stays null and the next line
        // throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof IXiaoStarPersonalFragment) personal = (IXiaoStarPersonalFragment) f;
        View root = personal.getView();
        assertEquals("13800000000", ((TextView) root.findViewById(R.id.tv_userPhone)).getText().toString());
        AdapterView<?> functions = root.findViewById(R.id.functions);
        // The function list fills asynchronously; taps start only once exactly six entries are
        // there.
        waitFor("the parent's functions", () -> count(functions) == 6);
        // each entry opens its screen
        tap(functions, "我的作业");
        assertEquals("com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity", started(main));
        tap(functions, "设置");
        assertEquals(AppSettingActivity.class.getName(), started(main));
        // The pending-payment label and the head view are plain views outside the list; each start
        // is consumed by started before the next click.
        click(root.findViewById(R.id.tv_wait_pay));
        assertEquals(MyOrdersActivity.class.getName(), started(main));
        click(root.findViewById(R.id.head));
        assertEquals(PersonInfoActivity.class.getName(), started(main));
        // merchant choice, from the settings screen of the toolbar
        click(((ToolbarWrapper) root.findViewById(R.id.toolbar)).getRightImageButton());
        // The settings screen is the activity started by the toolbar's right button; its
        // merchant-switch entry opens the merchant grid.
        Activity settings = follow(main);
        click(view(settings, R.id.ixiaoSwitchMerchant));
        IXiaoStarMerchantActivity merchants = (IXiaoStarMerchantActivity) follow(settings);
        AdapterView<?> grid = view(merchants, R.id.fgv_merchant);
        // Exactly two merchants must be listed before the tap; choosing one finishes the merchant
        // screen and stores the name that AppPreferences then reports.
        waitFor("merchants", () -> count(grid) == 2);
        tap(grid, "星苗体育");
        waitFor("chosen", merchants::isFinishing);
        assertEquals("星苗体育", AppPreferences.getMerchantName());
        // the grow-up screen's header shows the chosen merchant; its grids come from the server and the app
        View growUp = host(main, new GrowUpInteractionFragment());
        assertEquals("星苗体育", ((TextView) growUp.findViewById(R.id.tvMerchant)).getText().toString());
        waitFor("business grid", () -> count(growUp.findViewById(R.id.featuredBusiness)) == 6);
        // The categories grid is counted at once, while the business grid is waited for.
        assertEquals(7, count(growUp.findViewById(R.id.featuredCategories)));
        // back to the first merchant
        main.startActivity(new Intent(main, IXiaoStarMerchantActivity.class));
        IXiaoStarMerchantActivity again = (IXiaoStarMerchantActivity) follow(main);
        AdapterView<?> grid2 = view(again, R.id.fgv_merchant);
        waitFor("merchants", () -> count(grid2) == 2);
        tap(grid2, "星苗教育");
        waitFor("chosen", again::isFinishing);
        assertEquals("星苗教育", AppPreferences.getMerchantName());
    }

    @Test
    public void aixiaostarHomeDiscoverAndGrowUpScreensShowTheServerData() {
        MainActivity main = startAndLogin();
        // Each host call replaces the previous fragment in the center container.
        View home = host(main, new IXiaoStarHomeFragment());
        waitFor("hot courses", () -> texts(home).contains("小学数学思维培优班"));
        // The city label only has to be non-empty; its value is not fixed by the test.
        assertTrue(((TextView) home.findViewById(R.id.city)).getText().length() > 0);
        click(home.findViewById(R.id.search));
        assertEquals("com.renteto.parents.x.ui.homepage.activity.SearchActivity", started(main));
        View discover = host(main, new IXiaoStarDiscoverFragment());
        AdapterView<?> grid = discover.findViewById(R.id.featuredCategories);
        waitFor("discover functions", () -> count(grid) == 6);
        // Either the homework list or its empty placeholder becoming visible counts as loaded, so
        // the wait holds whether or not the parent has homework.
        waitFor("homework", () -> discover.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE
                || discover.findViewById(R.id.childWorkEmpty).getVisibility() == View.VISIBLE);
        tap(grid, "机构新闻");
        assertEquals("com.renteto.parents.x.ui.homepage.activity.NewsListActivity", started(main));
        // the grow-up mall, a configured function
        FeatureNavigator.navigate(main, 24);
        GrowUpBusinessActivity mall = (GrowUpBusinessActivity) follow(main);
        // The mall lists the same hot course that the home screen waited for.
        waitFor("its hot courses", () -> texts(view(mall, R.id.swipe_target)).contains("小学数学思维培优班"));
    }
}
