/*
 * Declares screen launches along three axes: an Activity or support Fragment as source, a target
 * class or a ready Intent, and a plain, for-result or start-then-finish launch. Nine abstract
 * methods carry the work, and every default method is an alias that delegates straight to one of
 * them. An implementer therefore supplies only the abstract methods, and all the aliases follow.
 */
package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface Navigator {
    void startActivity(Activity source, Class<? extends Activity> clazz);

    void startActivityForResult(Activity source, Class<? extends Activity> clazz, int requestCode);

    /**
     * In DefaultNavigator, the AndFinish variants start the target first and then finish the
     * source.
     */
    void startActivityAndFinish(Activity source, Class<? extends Activity> clazz);

    void startActivity(Activity source, Intent intent);

    void startActivityForResult(Activity source, Intent intent, int requestCode);

    void startActivityAndFinish(Activity activity, Intent intent);

    /**
     * Fragment here is the support-library class, so framework fragments do not match these
     * overloads.
     */
    void startActivity(Fragment source, Class<? extends Activity> clazz);

    void startActivity(Fragment source, Intent intent);

    void startActivityForResult(Fragment source, Class<? extends Activity> clazz, int requestCode);

    // The names the screens use for the calls above.

    default void startActivity(Fragment source, Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(source, clazz, requestCode);
    }

    /**
     * The start overloads map to the Intent-based or for-result abstract methods according to
     * their arguments.
     */
    default void start(Activity source, Intent intent) {
        startActivity(source, intent);
    }

    default void start(Activity source, Intent intent, int requestCode) {
        startActivityForResult(source, intent, requestCode);
    }

    default void start(Fragment source, Intent intent) {
        startActivity(source, intent);
    }

    default void start(Fragment source, Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(source, clazz, requestCode);
    }

    /**
     * The startForResult and launchForResult aliases all reach the class-based
     * startActivityForResult.
     */
    default void startForResult(Activity source, Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(source, clazz, requestCode);
    }

    default void startForResult(Fragment source, Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(source, clazz, requestCode);
    }

    /**
     * The launch, navigate, navigateTo, startIntent and jumpTo aliases all reach a plain
     * startActivity without a request code.
     */
    default void launch(Activity source, Class<? extends Activity> clazz) {
        startActivity(source, clazz);
    }

    default void launch(Activity source, Intent intent) {
        startActivity(source, intent);
    }

    default void launch(Fragment source, Intent intent) {
        startActivity(source, intent);
    }

    default void launchForResult(Fragment source, Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(source, clazz, requestCode);
    }

    default void navigate(Activity source, Intent intent) {
        startActivity(source, intent);
    }

    default void navigateTo(Activity source, Intent intent) {
        startActivity(source, intent);
    }

    /**
     * Both navigateAndFinish overloads end the source screen after starting the target.
     */
    default void navigateAndFinish(Activity source, Class<? extends Activity> clazz) {
        startActivityAndFinish(source, clazz);
    }

    default void navigateAndFinish(Activity source, Intent intent) {
        startActivityAndFinish(source, intent);
    }

    default void startIntent(Activity source, Intent intent) {
        startActivity(source, intent);
    }

    default void jumpTo(Activity source, Intent intent) {
        startActivity(source, intent);
    }
}
