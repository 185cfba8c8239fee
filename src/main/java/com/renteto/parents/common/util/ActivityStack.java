/*
 * Keeps one process-wide record of activities grouped by task affinity, plus a separately tracked
 * current activity. Each activity is held through a soft reference, so the garbage collector can
 * still reclaim it under memory pressure. Lists live in a concurrent map keyed by the affinity
 * that ActivityUtils reads from the manifest. removeActivity, clearAbove and finishAllActivities
 * edit those lists, and dumpStacks logs the result through Logger. All state sits in the single
 * instance that getInstance returns.
 */
package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivityStack {
    public static final String TAG = ActivityStack.class.getSimpleName();

    /**
     * The nested holder class is initialized on the first getInstance call, so the instance is
     * created lazily and exactly once under the JVM's class-initialization locking.
     */
    private static final class SingletonHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * An affinity's entry is dropped as soon as its list empties, so a present key normally means
     * a non-empty list.
     */
    private final ConcurrentHashMap<String, ArrayList<SoftReference<Activity>>> activityStacks = new ConcurrentHashMap<>();
    /**
     * Tracked apart from the lists: setting it does not add the activity to any stack.
     */
    private SoftReference<Activity> currentActivity = null;


    private ActivityStack() {
    }

    /**
     * Passing the instance already held does nothing. Otherwise the old reference is cleared
     * before it is replaced, so anyone still holding that SoftReference sees null.
     */
    public void setCurrentActivity(@NonNull Activity activity) {
        if (currentActivity != null) {
            if (currentActivity.get() == activity) return;
            currentActivity.clear();
        }
        currentActivity = new SoftReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }


    private boolean hasStack(String taskAffinity) {
        return activityStacks.containsKey(taskAffinity);
    }

    private boolean isStackEmpty(String taskAffinity) {
        // An affinity with no entry counts as empty, which lets callers test emptiness without
        // checking hasStack first.
        return hasStack(taskAffinity) ? activityStacks.get(taskAffinity).size() == 0 : true;
    }

    private boolean hasNoStacks() {
        return activityStacks.isEmpty();
    }

    /**
     * Matches by identity (==) on each referent, so an entry whose reference was already cleared
     * never matches. The method returns true when there is no stack, when the activity is not
     * found, or when removal succeeds. It returns false only if the list reports that nothing was
     * removed.
     */
    public boolean removeActivity(Activity activity) {
        boolean result = true;
        String taskAffinity = ActivityUtils.getTaskAffinity(activity);
        if (hasStack(taskAffinity)) {
            ArrayList<SoftReference<Activity>> activityStack = activityStacks.get(taskAffinity);
            SoftReference<Activity> activityWr = null;
            for (SoftReference<Activity> activityRef : activityStack) {
                if (activityRef.get() == activity) {
                    activityWr = activityRef;
                    break;
                }
            }
            result = ((activityWr == null) ? true : activityStacks.get(taskAffinity).remove(activityWr));
            // Dropping the empty key keeps hasNoStacks accurate for dumpStacks.
            if (isStackEmpty(taskAffinity)) {
                activityStacks.remove(taskAffinity);
            }
            if (activityWr != null) {
                activityWr.clear();
            }
            // The same activity is also forgotten as current, so getCurrentActivity stops
            // returning it.
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity.clear();
                currentActivity = null;
            }
            dumpStacks();
        }
        return result;
    }

    /**
     * Finishes every live activity under every affinity, clears each reference and list, then
     * empties the map. currentActivity is left untouched.
     */
    public void finishAllActivities() {
        Iterator<String> itr = activityStacks.keySet().iterator();
        while (itr.hasNext()) {
            ArrayList<SoftReference<Activity>> activityStack = activityStacks.get(itr.next());
            for (SoftReference<Activity> activityRef : activityStack) {
                Activity activity = activityRef.get();
                // isActivityAlive returns false for null, so entries whose referent is gone are
                // skipped here and only cleared.
                if (ActivityUtils.isActivityAlive(activity)) {
                    activity.finish();
                }
                activityRef.clear();
            }
            activityStack.clear();
        }
        activityStacks.clear();
    }

    /**
     * Only the singleTask launch mode trims the stack. Any other mode, including the -1 that a
     * failed lookup gives, just logs.
     */
    public void clearAbove(Activity activity) {
        String taskAffinity = ActivityUtils.getTaskAffinity(activity);
        switch (ActivityUtils.getLaunchMode(activity)) {
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                finishActivitiesAbove(activity, taskAffinity);
                break;
        }
        dumpStacks();
    }

    /**
     * Counts the entries ahead of the activity from index 0, then removes that many from the front
     * and clears each reference. The removed activities are not finished. Example: with [A, B, C]
     * and activity C, index is 2, so A and B go and [C] remains. If the activity is not in the
     * list, index ends equal to the list size and every entry is removed.
     */
    private void finishActivitiesAbove(Activity activity, String taskAffinity) {
        if (isStackEmpty(taskAffinity)) return;
        ArrayList<SoftReference<Activity>> activityStack = activityStacks.get(taskAffinity);
        int index = 0;
        for (SoftReference<Activity> activityRef : activityStack) {
            if (activityRef.get() == activity) break;
            ++index;
        }
        while (index > 0) {
            // Emptiness is re-checked on each pass before remove(0) is called.
            if (!isStackEmpty(taskAffinity)) {
                activityStacks.get(taskAffinity).remove(0).clear();
            }
            --index;
        }
    }

    /**
     * Writes one block per affinity listing each entry's simple class name, then the current
     * activity's full class name if it is still reachable. The text is logged at info level.
     * Nothing is logged when the map is empty, even if a current activity is set.
     */
    public void dumpStacks() {
        if (hasNoStacks()) return;

        StringBuilder sb = new StringBuilder();
        sb.append("************************************************************").append("\n");
        for (String taskAffinity : activityStacks.keySet()) {
            sb.append("Stack -> ").append(taskAffinity).append(":").append("\n");
            ArrayList<SoftReference<Activity>> activityStack = activityStacks.get(taskAffinity);
            for (SoftReference<Activity> activityRef : activityStack) {
                sb.append("Activity -> ").append(activityRef.get().getClass().getSimpleName()).append("\n");
            }
        }
        sb.append("************************************************************").append("\n");
        if (currentActivity != null && currentActivity.get() != null) {
            sb.append("Current activity: ").append(currentActivity.get().getClass().getName());
        }
        Logger.LogcatLogger.logger.info(TAG, sb.toString());
    }
}
