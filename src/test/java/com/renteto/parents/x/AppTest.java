package com.renteto.parents.x;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.stubserver.StubServer;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the app's tests: the API server's stand-in runs in-process and the app is pointed at it
 * (system property api.base.url, set by AppRunner) before Robolectric creates the Application from the manifest.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
    /**
     * One server is shared by every test and reset before each one.
     */
    public static final StubServer server = StubServer.shared();

    /** Each test gets a fresh database and session: the app keeps its DAO helpers and the session in static fields. */
    @Before
    public void forgetDatabase() throws Exception {
        server.reset();
        UserSession.clear();
        // Nulls every static, non-final, non-primitive field of both DAO classes so the next test
        // builds them again. Finals and primitives keep their values.
        for (String name : new String[]{"com.renteto.parents.api.dao.core.DbTools", "com.renteto.parents.api.dao.core.DbCoreManager"}) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (RxJava answers arrive from io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 10 s limit. Each pass runs the main looper, then sleeps 10 ms so answers from io threads
        // can post to it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked after each idle. Only a false result past the deadline
            // fails the test.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a screen settle: late answers arrive and the main looper runs on for over half a second. */
    public static void settle() {
        // 12 × 50 ms gives about 600 ms of looper time and about 600 ms of wall time.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives create, start and resume. The idle runs work those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Waits until the activity starts another one, then launches that intent and returns the new activity. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(), () -> {
            // Activities may be started from either the activity or the application context, so
            // both are checked.
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // a system screen (the permission request) is not followed
            return next[0] != null && next[0].getComponent() != null;
        });
        return launch(next[0]);
    }

    /** Launches the activity that the intent names. */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static void click(View v) {
        // performClick() returns false when the view has no click listener, so the test fails
        // there.
        assertTrue("not clickable or hidden: " + v, v.performClick());
        idle();
    }

    /** Every visible text under the view, joined by " | ". */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // INVISIBLE and GONE subtrees are both skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(b.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Launcher -> guide on the first boot -> login with the seed parent by password -> city choice if asked -> main screen. */
    public static MainActivity startAndLogin() {
        return startAndLogin(a -> { });
    }

    /** As startAndLogin(); each screen reached is handed to seen. */
    public static MainActivity startAndLogin(Consumer<Activity> seen) {
        Activity a = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        seen.accept(a);
        // Screens that step() does not handle are still followed. If one opens nothing, waitFor
        // times out.
        while (!(a instanceof MainActivity)) {
            a = step(a);
            seen.accept(a);
        }
        return (MainActivity) a;
    }

    /**
     * Does what a boot screen asks and returns the next screen the app opens: the guide's last page button, the
     * login screen's way to the password login, the password login with the seed parent 13800000000 / 123456,
     * the first city of the city choice.
     */
    public static Activity step(Activity a) {
        if (a instanceof GuideActivity) {
            ViewPager pager = view(a, R.id.guidePager);
            // Moves to the last page and idles so its button is laid out. shown() then picks the
            // visible experience button.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            idle();
            click(shown(pager, R.id.experience));
        } else if (a instanceof IXiaoStarLoginActivity) {
            click(view(a, R.id.passwordLogin));
        } else if (a instanceof IXiaoStarPwdLoginActivity) {
            ((TextView) view(a, R.id.phone)).setText("13800000000");
            ((TextView) view(a, R.id.password)).setText("123456");
            ((CompoundButton) view(a, R.id.checkbox)).setChecked(true);
            click(view(a, R.id.login));
        } else if (a instanceof ChangeCityActivity) {
            RecyclerView list = view(a, R.id.cityList);
            // The city list arrives from the server, so the row at position 1 is awaited before it
            // is clicked.
            waitFor("the cities", () -> list.findViewHolderForAdapterPosition(1) != null);
            click(list.findViewHolderForAdapterPosition(1).itemView);
        }
        return follow(a);
    }

    /** The first view with this id under root that is shown (visible with all its parents), or null. */
    public static View shown(View root, int id) {
        // isShown() requires this view and every parent to be visible and attached to a window.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }
}
