/*
 * Loads one homework's details for a student and hands them to a WorkDetailView. The view's
 * getWorkId value chooses the request: "3" or "2" is sent as the status parameter, and any other
 * value leaves status out. The resulting subscription is passed to addSubscription.
 */
package com.renteto.parents.x.homework.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.homework.view.WorkDetailView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Subscription;

public class HomeWorkDetailsPresenter extends BaseMvpPresenter<WorkDetailView> {
    public void loadWorkDetails(String homework_id, String student_id) {
        getView().showLoading();
        HomeWorkDetailsParams homeWorkDetailsParams;
        // getWorkId is read here and read again in onSuccess, so the value handed to
        // showWorkDetail is whatever the view returns at that later moment, not necessarily the
        // value used to build this request.
        if (TextUtils.equals("3", getView().getWorkId())) {
            homeWorkDetailsParams = new HomeWorkDetailsParams.Builder().status("3").homework_id(homework_id).student_id(student_id).build();
        } else if (TextUtils.equals("2", getView().getWorkId())) {
            homeWorkDetailsParams = new HomeWorkDetailsParams.Builder().status("2").homework_id(homework_id).student_id(student_id).build();
        } else {
            homeWorkDetailsParams = new HomeWorkDetailsParams.Builder().homework_id(homework_id).student_id(student_id).build();
        }
        Subscription subscription = ParentApi.getHomeWorkDetails(homeWorkDetailsParams)
                .subscribe(new ApiCallbackSubscriber<ChildWorkDetailsResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator is hidden as soon as the subscription starts, not
                        // when data arrives.
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(ChildWorkDetailsResponse response) {
                        getView().showWorkDetail(response.result.data, getView().getWorkId());
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        // On error the base handling runs first and then the view's dialog is
                        // dismissed; on failure only hideLoading is called and the base handler is
                        // not invoked.
                        getView().dismissDialog();
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        getView().hideLoading();
                    }
                });
        addSubscription(subscription);
    }
}
