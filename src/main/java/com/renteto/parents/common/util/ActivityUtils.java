/*
 * Reads facts about an activity: whether it is still usable, and the task affinity and launch mode
 * declared for it, fetched through the PackageManager. Lookup failures become a null affinity or a
 * -1 launch mode instead of exceptions.
 */
package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) return false;
        // Activity.isDestroyed exists only from API 17, so older releases rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return !(activity.isFinishing() || activity.isDestroyed());
        }
        return !activity.isFinishing();
    }

    public static String getTaskAffinity(Activity activity) {
        String ret = null;
        try {
            // When getActivityInfo returns null, this dereference throws, the catch absorbs it,
            // and null is returned.
            ret = getActivityInfo(activity).taskAffinity;
        } catch (Exception e) {

        }
        return ret;
    }

    public static int getLaunchMode(Activity activity) {
        int ret = -1;
        try {
            ret = getActivityInfo(activity).launchMode;
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Returns null for a null activity or when the package manager cannot find the component.
     */
    private static ActivityInfo getActivityInfo(Activity activity) {
        ActivityInfo ai = null;
        try {
            ai = activity == null ? null : activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return ai;
    }
}
