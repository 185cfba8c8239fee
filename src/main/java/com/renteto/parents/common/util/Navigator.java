package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Indirection for starting screens so callers can swap the implementation through
 * NavigatorProvider.navigator.
 */
public interface Navigator {
    void startActivity(Activity source, Class<? extends Activity> clazz);

    void startActivityForResult(Activity source, Class<? extends Activity> clazz, int requestCode);

    void startActivityAndFinish(Activity source, Class<? extends Activity> clazz);

    void startActivity(Activity source, Intent intent);

    void startActivityForResult(Activity source, Intent intent, int requestCode);

    /**
     * Starts the target, then finishes the calling activity.
     */
    void startActivityAndFinish(Activity activity, Intent intent);

    void startActivity(Fragment source, Class<? extends Activity> clazz);

    void startActivity(Fragment source, Intent intent);

    void startActivityForResult(Fragment source, Class<? extends Activity> clazz, int requestCode);
}
