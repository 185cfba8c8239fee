/*
 * Fetches the students linked to the current parent and shows them in a StudentListView, and while
 * a view is attached it listens on the EventBus for HomeWorkLabel events. Both the event
 * subscription and the request subscription are passed to addSubscription. The label handler
 * returns early when the view is detached and otherwise does nothing further.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.homework.model.HomeWorkLabel;
import com.renteto.parents.x.homework.view.StudentListView;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Subscription;

public class HomeWorkStudentsPresenter extends BaseMvpPresenter<StudentListView> {
    @Override
    protected void onViewAttached() {
        // This is subscribed in onViewAttached, so listening begins only once a view is attached;
        // onNext casts each object to HomeWorkLabel, which depends on EventBus.observe delivering
        // only that class.
        Subscription subscription = EventBus.observe(HomeWorkLabel.class)
                .subscribe(new ObjectObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleLabel((HomeWorkLabel) o);
                    }

                    public void handleLabel(HomeWorkLabel event) {
                        if (isViewDetached()) {
                            return;
                        }
                    }

                });
        addSubscription(subscription);
    }

    public void loadStudents() {
        Subscription subscription = ParentApi
                .getStudents(new StudentsParams.Builder()
                        .parentId(UserSession.getParentId())
                        .build())
                .subscribe(new ApiCallbackSubscriber<StudentsResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(StudentsResponse response) {
                        // A null or empty result list leaves the view untouched, so it keeps
                        // showing whatever it had before.
                        if (response.result != null && response.result.size() != 0) {
                            getView().showStudents(response.result);
                        }
                    }


                    @Override
                    public void onFailure(String code, String error) {
                        // Failure and error only defer to ApiCallbackSubscriber's default
                        // handling, and no view method is called.
                        super.onFailure(code, error);
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }
                });
        addSubscription(subscription);
    }
}
