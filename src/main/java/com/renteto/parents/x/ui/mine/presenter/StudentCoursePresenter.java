/*
 * Loads one student's course list page by page, filtered by course status, and updates the view
 * from TextHolder events. refreshCourses starts again at page 1 and loadMoreCourses carries on
 * from the page field. Both go through loadCourses, which stores the number of rows returned in
 * lastCount and then moves page forward in updatePage. The refreshing flag tells the view whether
 * rows replace or extend the list, and it decides whether an error shows the error page.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.x.ui.mine.view.CourseListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class StudentCoursePresenter extends BaseMvpPresenter<CourseListView> {
    private int page = 1;
    private final int pageSize=10;
    private boolean refreshing=false;
    private int lastCount=0;

    public void refreshCourses(String studentId,String courseStatus){
        refreshing=true;
        loadCourses(studentId,courseStatus,1);
    }

    public void loadMoreCourses(String studentId,String courseStatus){
        // With pageSize 10, a previous response of 9 rows counts as the end, so no request is
        // made. Exactly 10 rows triggers another request, even if no rows remain.
        if (lastCount < pageSize) {
            getView().hideLoading();
            getView().showNoMore();
        } else {
            loadCourses(studentId, courseStatus, page);
        }
    }
    private void loadCourses(String studentId,String courseStatus, int page) {
        // This is reset before each request, so a call that never reaches onSuccess counts as 0
        // rows. The page does not move and the next load-more stops.
        lastCount = 0;
        // courseStatus is sent as given, with no mapping to a status list.
        addSubscription(ParentApi.getStudentCourse(new StudentCourseParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .courseStatus(courseStatus)
                .pageInfo(page, pageSize)
                .builderWithDefaultMerchantId())
                .subscribe(new ApiCallbackSubscriber<StudentCourseResponse>() {
                    @Override
                    public void onComplete() {
                        getView().hideRefreshing();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().showErrorPage();
                        }
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(StudentCourseResponse model) {
                        if ("0".equals(model.result.total)) {
                            getView().showEmptyCourses();
                        } else {
                            getView().showCourses(model.result.data, refreshing);
                        }
                        lastCount = model.result.data.size();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        super.onFail(code, message);
                        if (refreshing) {
                            getView().showErrorPage();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        updatePage(lastCount);
                    }

                    @Override
                    public void onCancel() {
                        getView().hideLoading();
                    }
                }));
    }

    /**
     * For example, after a refresh that returns rows, page is 2. Each load-more that returns rows
     * adds one, and a response with no rows keeps the page. refreshing is cleared in every case.
     */
    private void updatePage(int dataCount) {
        if (dataCount != 0) {
            if (refreshing) {
                page = 2;
            } else {
                ++page;
            }
        }
        refreshing = false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each posted TextHolder reaches both subscriptions added here. This one shows the event's
        // text when a view is attached.
        addSubscription(EventBus.observe(TextHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onMessageEvent((TextHolder) o);
            }

            public void onMessageEvent(TextHolder holder){
                if (isViewAttached()) {
                    getView().showText(holder.text);
                }
            }
        }));

        addSubscription(EventBus.observe(TextHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEmptyEvent((TextHolder) o);
            }

            public void onEmptyEvent(TextHolder holder){
                // Calls showEmpty6 for every TextHolder event, whatever its text.
                getView().showEmpty6();
            }
        }));
    }
}
