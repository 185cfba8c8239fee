/*
 * Loads a goods item's lesson schedule, keeps only lessons that start more than two hours from
 * now, groups them by open date, and books an audition for a chosen lesson. loadGoodsDetail fills
 * goodsDetail, lessonPlans and lessonsByDate from the response. addAudition reads goodsDetail for
 * the campus, address and name, so it does nothing until a detail load has succeeded. lessonPlans
 * holds the first kept lesson of each date, while lessonsByDate holds every kept lesson of that
 * date.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.AuditionResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.view.CourseListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonPresenter extends BaseMvpPresenter<CourseListView> {

    /**
     * Result of the last successful load; while it is null, addAudition returns early.
     */
    private GoodsDetailResponse.Result goodsDetail;

    /**
     * Maps open_date to every kept lesson on that date. It is rebuilt on each load.
     */
    private Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonsByDate = new HashMap<>();
    /**
     * First kept lesson for each distinct open_date, in the order the dates first appear; it goes
     * to the view together with lessonsByDate.
     */
    private List<GoodsDetailResponse.Result.LessonPlan> lessonPlans = new ArrayList<>();

    public void loadGoodsDetail(String goodsId) {
        getView().showLoadingMessage(R.string.toast_loading);
        addSubscription(
                ParentApi.getGoodsDetail(new GoodsDetailParams.Builder()
                        .parentId(UserSession.getParentId())
                        .goodsId(goodsId)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<GoodsDetailResponse>() {
                            @Override
                            public void onSuccess(GoodsDetailResponse response) {
                                // groupUpcomingLessons replaces both collections wholesale, so
                                // lessons from an earlier load never mix with this one.
                                groupUpcomingLessons(response.result.lessons);
                                goodsDetail = response.result;

                                // When no lesson qualifies, showLoading is called instead of
                                // passing empty collections to showLessonPlans.
                                if (lessonPlans.size() == 0) {
                                    getView().showLoading();
                                } else {
                                    getView().showLessonPlans(lessonPlans, lessonsByDate);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                getView().showLoading();
                            }

                            @Override
                            public void onNetworkError() {
                                super.onNetworkError();
                                getView().showLoading();
                            }
                        }));
    }

    /**
     * 只保留两小时后才开始的课程，并按开课日期分组
     */
    private void groupUpcomingLessons(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans) {
        // New collections are created rather than cleared, so maps and lists already handed to the
        // view keep their old contents.
        this.lessonsByDate = new HashMap<>();
        this.lessonPlans = new ArrayList<>();
        // Cutoff in epoch seconds: the current time plus 7200. Example: at 10:00, a lesson at
        // 12:30 the same day passes and one at 11:30 does not.
        long now = Calendar.getInstance().getTime().getTime() / 1000 + 60 * 60 * 2;
        // The pattern is applied to a default date formatter, so parsing uses the device's default
        // time zone.
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        formatter.applyPattern("yyyy-MM-dd HH:mm");
        for (GoodsDetailResponse.Result.LessonPlan lessPlan : lessonPlans) {
            try {
                long timeLong;
                try {
                    // The parsed text is open_date plus the part of class_time before the first
                    // '-'. For a class_time of "09:00-10:30", only "09:00" is used.
                    timeLong = formatter.parse(lessPlan.open_date + " " + lessPlan.class_time.split("-")[0]).getTime() / 1000;
                } catch (ParseException e) {
                    ThrowableExtension.printStackTrace(e);
                    // An unparsable date becomes 0, which is never after the cutoff, so that
                    // lesson is dropped.
                    timeLong = 0;
                }

                //大于两小时，才可以
                if (now < timeLong) {
                    // Only the first lesson of each date enters lessonPlans. That gives
                    // lessonPlans exactly one entry per key of lessonsByDate, in input order.
                    if (!this.lessonsByDate.containsKey(lessPlan.open_date)) {
                        ArrayList<GoodsDetailResponse.Result.LessonPlan> list = new ArrayList<>();
                        this.lessonsByDate.put(lessPlan.open_date, list);
                        this.lessonPlans.add(lessPlan);
                    }
                    this.lessonsByDate.get(lessPlan.open_date).add(lessPlan);
                }
            } catch (Exception e) {
                // Any other exception, such as a null class_time failing in split, skips only that
                // lesson and the loop continues.
                ThrowableExtension.printStackTrace(e);
            }

        }
    }


    public void addAudition(String goodsId, GoodsDetailResponse.Result.LessonPlan plan) {
        // Both checks guard the dereferences below, so a call made before the detail has loaded
        // does nothing.
        if (goodsDetail == null || plan == null) return;
        getView().showLoadingMessage(R.string.toast_add_audition_updating);
        addSubscription(
                ParentApi.submitAudition(new AuditionParams.Builder()
                        .campusId(goodsDetail.campus_id)
                        .goodsId(goodsId)
                        .address(goodsDetail.address)
                        .auditionDate(plan.open_date)
                        .auditionTime(plan.class_time)
                        .className(goodsDetail.name)
                        .parentId(UserSession.getParentId())
                        .phone(UserSession.getPhone())
                        .weekday(plan.week)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<AuditionResponse>() {
                            @Override
                            public void onSuccess(AuditionResponse response) {
                                // Only success is overridden; failures are left to
                                // ApiCallbackSubscriber's own methods.
                                getView().hideLoading();
                            }
                        }));
    }
}
