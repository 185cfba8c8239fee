package com.renteto.parents.x;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.app.ui.MainActivity;

import org.junit.Test;

/**
 * The start command: {@code mvn -B test -Dtest=StartApp}. Starts the API server's stand-in, lets Robolectric create
 * the Application from the manifest and launch the launcher, follows each screen the app opens (logging in with
 * the seed parent 13800000000 / 123456) and prints each one, then each tab of the main screen. A plain
 * {@code mvn test} does not run it (its name is no test name).
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("API server stand-in: " + server.baseUrl());
        MainActivity main = startAndLogin(StartApp::print);
        for (int id : new int[]{R.id.discover, R.id.service, R.id.news, R.id.mine}) {
            View tab = view(main, id);
            // the tab bar takes clicks once the main screen is laid out
            waitFor("tab " + texts(tab), () -> tab.performClick() && shownFragment(main) != null);
            // Lets the new page's loads land before its texts are printed.
            settle();
            Fragment f = shownFragment(main);
            System.out.println("  tab [" + texts(tab) + "] -> " + f.getClass().getSimpleName());
            if (f.getView() != null) describe(f.getView(), "    ");
        }
    }

    /**
     * The page in center_layout whose user-visible hint is set; null until a tab click has
     * replaced or shown one, which is what the wait in start polls for.
     */
    private static Fragment shownFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getId() == R.id.center_layout && f.getUserVisibleHint()) return f;
        }
        return null;
    }

    static void print(Activity a) {
        settle();
        System.out.println("== " + a.getClass().getName() + (a.getTitle() != null ? " \"" + a.getTitle() + "\"" : ""));
        // the main screen's pages are printed tab by tab
        describe(a instanceof MainActivity ? a.findViewById(R.id.navBar) : a.getWindow().getDecorView(), "  ");
    }

    /** The visible texts outside lists (an empty field's hint in brackets), then each list's rows. */
    private static void describe(View root, String indent) {
        StringBuilder b = new StringBuilder();
        StringBuilder rows = new StringBuilder();
        walk(root, b, rows, indent);
        if (b.length() > 0) System.out.println(indent + "texts: " + b);
        if (rows.length() > 0) System.out.print(rows);
    }

    private static void walk(View v, StringBuilder b, StringBuilder rows, String indent) {
        // An invisible view is pruned with all its children, so hidden pages and empty-state views
        // print nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        // Lists print only the rows currently laid out as children, not the adapter's count, and
        // their texts stay out of the flat text line.
        if (v instanceof RecyclerView || v instanceof AdapterView) {
            ViewGroup list = (ViewGroup) v;
            rows.append(indent).append("list ").append(name(v)).append(" (").append(list.getChildCount()).append(" rows shown)\n");
            for (int i = 0; i < list.getChildCount(); i++) rows.append(indent).append("  - ").append(texts(list.getChildAt(i))).append('\n');
            return;
        }
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            int n = ((ViewPager) v).getAdapter().getCount();
            // An adapter reporting Integer.MAX_VALUE pages is printed as looping rather than as
            // that count.
            rows.append(indent).append("pager ").append(name(v)).append(n == Integer.MAX_VALUE ? " (looping)\n" : " (" + n + " pages)\n");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A field's own text wins; its hint is shown in brackets only when the text is empty,
            // and a view with neither adds nothing.
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() != null && t.getHint().length() > 0 ? "[" + t.getHint() + "]" : null;
            if (text != null) b.append(b.length() > 0 ? " | " : "").append(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), b, rows, indent);
        }
    }

    private static String name(View v) {
        // Ids whose top byte is zero, such as those from View.generateViewId, have no resource
        // entry, so such a view prints with an empty name.
        return (v.getId() >>> 24) != 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
    }
}
