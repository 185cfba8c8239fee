/*
 * Lets a signed-in user book an audition slot for one course. Two start methods pack an
 * AuditionArgs into the intent, or hand it to LoginActivity when no session exists; initData
 * unpacks it, wires the clicks and asks the LessonPresenter for the course's plans.
 * showLessonPlans then preselects the first plan and builds a date and a time picker; picking a
 * date narrows the time picker to that day's plans through lessonPlansByDate. The booking button
 * sends selectedPlan to the presenter, and hideLoading shows the success dialog that decides where
 * the user goes next.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.timetable.presenter.LessonPresenter;
import com.renteto.parents.x.ui.timetable.view.CourseListView;
import com.renteto.parents.x.ui.timetable.widget.AppointLessonTimeSelectorPopupWindow;
import com.renteto.parents.x.ui.timetable.widget.adapter.LessonTimeSelectorViewHolder;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class AddAuditionActivity extends BaseMvpActivity implements CourseListView {


    /**
     * Static, so it outlives this screen's instances; it holds the launching activity for the
     * success dialog to finish, and the fragment entry points set it to null so nothing is closed.
     */
    private static Activity hostActivity;
    @Bind(R.id.auditionLessonNameIndicator)
    LinearLayout auditionLessonNameIndicator;
    @Bind(R.id.auditionLessonName)
    TextView auditionLessonName;
    @Bind(R.id.auditionDateIndicator)
    LinearLayout auditionDateIndicator;
    @Bind(R.id.auditionDate)
    TextView auditionDate;
    @Bind(R.id.auditionWeekDate)
    TextView auditionWeekDate;
    @Bind(R.id.auditionDateArea)
    LinearLayout auditionDateArea;
    @Bind(R.id.auditionClockTime)
    TextView auditionClockTime;
    @Bind(R.id.auditionClockTimeArea)
    LinearLayout auditionClockTimeArea;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.audition)
    Button audition;
    //----------------------Attribute-----------------------//
    private String courseId;
    private String lessonName;

    /**
     * Plans grouped by open_date; the time picker is refilled from the list stored under the
     * chosen plan's open_date.
     */
    private Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonPlansByDate;
    private List<GoodsDetailResponse.Result.LessonPlan> lessonPlans;
    /**
     * The plan the booking button submits; null until showLessonPlans gets a non-empty list, and
     * overwritten by either picker.
     */
    private GoodsDetailResponse.Result.LessonPlan selectedPlan;
    private SimpleTipDialog successDialog;
    private AppointLessonTimeSelectorPopupWindow dateWindow;
    private AppointLessonTimeSelectorPopupWindow timeWindow;
    private boolean returnForResult;

    /**
     * Stores the activity as hostActivity before the session check, so it is kept on the login
     * path too; without a session the args go to LoginActivity as the payload, with this class as
     * target.activityClass.
     */
    public static void startFromActivity(Activity activity, String courseId, String lessonName) {
        hostActivity = activity;
        AuditionArgs args = new AuditionArgs();
        args.courseId = courseId;
        args.lessonName = lessonName;
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, AddAuditionActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", args);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.activityClass = AddAuditionActivity.class;
            target.payload = args;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    /**
     * Clears hostActivity, so a later success leaves the host open.
     */
    public static void startFromFragment(Fragment fragment, String courseId, String lessonName) {
        hostActivity = null;
        AuditionArgs args = new AuditionArgs();
        args.courseId = courseId;
        args.lessonName = lessonName;
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), AddAuditionActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", args);
            fragment.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.activityClass = AddAuditionActivity.class;
            target.payload = args;
            LoginActivity.startFromFragment(fragment, target);
        }
    }

    /**
     * Opens the screen directly, without the session check, using request code 25 and
     * returnForResult set; confirming the success dialog then returns result code 32 to the
     * fragment.
     */
    public static void startForResult(Fragment fragment, String courseId, String lessonName) {
        hostActivity = null;
        AuditionArgs args = new AuditionArgs();
        args.courseId = courseId;
        args.lessonName = lessonName;
        args.returnForResult = true;

        Intent intent = new Intent(fragment.getActivity(), AddAuditionActivity.class);
        intent.putExtra("PARCELABLE_ARGUMENTS", args);
        fragment.startActivityForResult(intent, 25);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_audition;
    }

    /**
     * initData casts the presenter to LessonPresenter, so an override of newPresenter must still
     * return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LessonPresenter newPresenter() {
        return new LessonPresenter();
    }

    @Override
    protected void initData() {
        // AuditionArgs is Serializable, so it is read with getSerializableExtra under the same key
        // all three entry points write.
        AuditionArgs args = (AuditionArgs) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        // Missing args end the screen before any click is wired or any load starts.
        if(args == null){
            showToast(R.string.toast_load_goods_detail_fail);
            finish();
            return;
        }
        courseId = args.courseId;
        lessonName = args.lessonName;
        returnForResult = args.returnForResult;

        // Clicks are wired before loadGoodsDetail runs; until plans arrive both picker windows are
        // null and the picker handlers do nothing.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(auditionDateArea).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDatePicker(auditionDateArea);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(auditionClockTimeArea).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showTimePicker(auditionDateArea);
            }
        }));

        // Checking selectedPlan first means an empty plan list gives a toast instead of a request
        // carrying null.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(audition).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (selectedPlan == null) {
                    showToast(R.string.toast_no_audition_course);
                } else {
                    ((LessonPresenter) presenter).addAudition(courseId, selectedPlan);
                }
            }
        }));

        // The date and time fields are filled only once showLessonPlans is called.
        auditionLessonName.setText(lessonName);
        ((LessonPresenter) presenter).loadGoodsDetail(courseId);
    }


    private void showDatePicker(View view) {
        if (dateWindow != null) dateWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void showTimePicker(View view) {
        if (timeWindow != null) timeWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * For a non-empty list the first plan is preselected; with an empty list an earlier selection
     * stays. The pickers are rebuilt on every call, replacing earlier windows.
     */
    @Override
    public void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> plans, Map<String, List<GoodsDetailResponse.Result.LessonPlan>> plansByDates) {
        lessonPlans = plans;
        lessonPlansByDate = plansByDates;
        if (plans.size() != 0) {
            selectedPlan = lessonPlans.get(0);
        }
        initPickers();
    }

    /**
     * The date window lists every plan, while the time window only holds one day's plans. Example:
     * if the first plan opens on day D, the time window starts with the list stored under D and
     * the date text shows D.
     */
    private void initPickers() {
        dateWindow = new AppointLessonTimeSelectorPopupWindow(getActivityContext(), LessonTimeSelectorViewHolder.SelectorMode.Date);
        dateWindow.setLessonPlans(lessonPlans);
        dateWindow.setDateListener(new AppointLessonTimeSelectorPopupWindow.DateSelectListener() {
            @Override
            public void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan plan) {
                selectedPlan = plan;
                // If the map has no entry for this open_date, the time window is given null.
                timeWindow.setLessonPlans(lessonPlansByDate.get(plan.open_date));
                updateDateDisplay();
            }
        });

        // A time pick only changes selectedPlan and the clock text; the date and week text keep
        // the picked day.
        timeWindow = new AppointLessonTimeSelectorPopupWindow(getActivityContext(), LessonTimeSelectorViewHolder.SelectorMode.Time);
        timeWindow.setTimeListener(new AppointLessonTimeSelectorPopupWindow.TimeSelectListener() {
            @Override
            public void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan plan) {
                selectedPlan = plan;
                updateTimeDisplay();
            }
        });
        // Needs selectedPlan set, so it is skipped for an empty plan list.
        if (selectedPlan != null) {
            timeWindow.setLessonPlans(lessonPlansByDate.get(selectedPlan.open_date));

            updateDateDisplay();
        }
    }

    @Override
    public void showLoading() {
        auditionDate.setText("无内容");
        auditionClockTime.setText("无内容");
    }

    /**
     * A date pick changes the whole plan, so this also refreshes the time; callers must make sure
     * selectedPlan is not null.
     */
    private void updateDateDisplay() {
        auditionDate.setText(selectedPlan.open_date);

        // A week value that is not an integer leaves 0, which like 7 or any other unlisted number
        // falls to the default label; 1 to 6 pick their own. Example: week "3" parses to 3 and
        // selects case 3.
        int week = 0;
        try {
            week = Integer.valueOf(selectedPlan.week);
        } catch (NumberFormatException e) {
        }

        String weekStr;
        switch (week) {
            default:
                weekStr = "周日";
                break;
            case 1:
                weekStr = "周一";
                break;
            case 2:
                weekStr = "周二";
                break;
            case 3:
                weekStr = "周三";
                break;
            case 4:
                weekStr = "周四";
                break;
            case 5:
                weekStr = "周五";
                break;
            case 6:
                weekStr = "周六";
                break;
        }
        auditionWeekDate.setText(weekStr);
        updateTimeDisplay();
    }

    private void updateTimeDisplay() {
        auditionClockTime.setText(selectedPlan.class_time);
    }

    /**
     * The success dialog is built on the first call and the same instance is shown on later calls.
     */
    @Override
    public void hideLoading() {
        if (successDialog == null) {
            successDialog = new SimpleTipDialog.Builder()
                    .setContext(AddAuditionActivity.this)
                    .setTitle(getString(R.string.text_title_add_audition_success))
                    .setMessage(getString(R.string.content_add_audition_success))
                    .setCancelText(getString(R.string.text_button_sure))
                    .setConfirmText(getString(R.string.text_button_retrieve))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            // The stored host is cleared after finishing, so a later confirm
                            // cannot finish it again.
                            if (hostActivity != null) {
                                hostActivity.finish();
                                hostActivity = null;
                            }

                            // With returnForResult the code 32 is set before finish so it reaches
                            // the calling fragment; otherwise the auditions page opens with an
                            // empty string argument.
                            if(returnForResult){
                                setResult(32);
                            }else{
                                MyAuditionsWebActivity.start(getActivityContext(), "");
                            }
                            finish();
                        }

                        // The left button runs the default handling, then closes this screen
                        // without touching hostActivity or setting a result.
                        @Override
                        public void onLeftClick(DialogInterface dialog) {
                            super.onLeftClick(dialog);
                            finish();
                        }
                    })
                    .build();

        }
        successDialog.show();
    }

    /**
     * Used both as the intent extra and as the login target's payload; returnForResult is set true
     * only by startForResult.
     */
    public static class AuditionArgs implements Serializable{
        public String courseId;
        public String lessonName;
        public boolean returnForResult = false;
    }
}
