/*
 * Rx action that opens a web page explaining class grades in a WebClientActivity, started from a
 * weakly held activity.
 */
package com.renteto.parents.x.api.grade;

import android.app.Activity;

import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class ReportExplainAction implements Action1 {
    /**
     * Held weakly so that a pending action does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    public ReportExplainAction(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    @Override
    public void call(Object o) {
        // The emitted value is ignored; if the activity has already been collected, the call does
        // nothing.
        if (activityRef != null
                && activityRef.get() != null) {
            openGradeExplain(activityRef.get());
        }
    }

    /**
     * Static, so callers can open the page directly without creating the action.
     */
    public static void openGradeExplain(Activity activity) {
        WebClientActivity.startFromActivity(activity, "报班成绩说明"
                , "http://m.school.example/Indexs/goodBriefExplain"
                , false);
    }
}
