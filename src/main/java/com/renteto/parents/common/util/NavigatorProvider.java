/*
 * Supplies the default Navigator and a static, replaceable handle to the navigator in use.
 * DefaultNavigator's class-based methods build an Intent and hand it to its Intent-based methods.
 * Only the Intent-based methods call the Activity or Fragment launch methods. ActivityStarter
 * gives static shortcuts that read the current navigator on every call.
 */
package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class NavigatorProvider {
    private static final class DefaultNavigator implements Navigator {

        @Override
        public void startActivity(Activity source, Class<? extends Activity> clazz) {
            // The source activity serves as the Context for the explicit Intent.
            startActivity(source, new Intent(source, clazz));
        }

        @Override
        public void startActivityForResult(Activity source, Class<? extends Activity> clazz, int requestCode) {
            startActivityForResult(source, new Intent(source, clazz), requestCode);
        }

        @Override
        public void startActivityAndFinish(Activity source, Class<? extends Activity> clazz) {
            startActivityAndFinish(source, new Intent(source, clazz));
        }

        @Override
        public void startActivity(Activity source, Intent intent) {
            source.startActivity(intent);
        }

        @Override
        public void startActivityForResult(Activity source, Intent intent, int requestCode) {
            source.startActivityForResult(intent, requestCode);
        }

        @Override
        public void startActivityAndFinish(Activity activity, Intent intent) {
            // The target is started before the source finishes, so the launch is issued while the
            // source is still running.
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void startActivity(Fragment source, Class<? extends Activity> clazz) {
            // For a fragment, the Intent's Context is its host activity from getActivity.
            startActivity(source, new Intent(source.getActivity(), clazz));
        }

        @Override
        public void startActivityForResult(Fragment source, Class<? extends Activity> clazz, int requestCode) {
            startActivityForResult(source, new Intent(source.getActivity(), clazz), requestCode);
        }

        @Override
        public void startActivity(Fragment source, Intent intent) {
            source.startActivity(intent);
        }

        /**
         * This method is not declared in Navigator, so it is reachable only through
         * DefaultNavigator. Its class-based overload above funnels into it.
         */
        public void startActivityForResult(Fragment source, Intent intent, int requestCode) {
            source.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * A public, non-final field: assigning another Navigator redirects ActivityStarter, which
     * reads this field on each call. INSTANCE below copies the value when the class is
     * initialized, so it keeps the default navigator even after a reassignment.
     */
    public static Navigator navigator = new DefaultNavigator();

    /** The default navigator, for callers that name it so. */
    public static final Navigator INSTANCE = navigator;

    /** Static shortcuts to the current navigator. */
    public static final class ActivityStarter {
        /**
         * Each shortcut calls the navigator current at call time, not the one present when the
         * class loaded.
         */
        public static void start(Activity source, Intent intent) {
            navigator.startActivity(source, intent);
        }

        public static void start(Fragment source, Class<? extends Activity> clazz) {
            navigator.startActivity(source, clazz);
        }

        public static void start(Fragment source, Class<? extends Activity> clazz, int requestCode) {
            navigator.startActivityForResult(source, clazz, requestCode);
        }

        public static void startActivity(Activity source, Intent intent) {
            navigator.startActivity(source, intent);
        }

        public static void startActivity(Fragment source, Intent intent) {
            navigator.startActivity(source, intent);
        }
    }
}
