/*
 * Loads one teacher's detail and stops repeating the request after the first success. loaded
 * becomes true only in onResponse, so until a response arrives every call shows loading and sends
 * a new request. Only onResponse is overridden, so other outcomes are handled by the
 * ApiCallbackSubscriber defaults.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class TeacherDetailPresenter extends BaseMvpPresenter<TeacherDetailView> {
    /**
     * Once true, it is never reset, so later calls with any teacherId return at once.
     */
    private boolean loaded = false;

    public void loadTeacherDetail(String teacherId) {
        if (loaded) return;
        loaded = false;
        getView().showLoading();
        addSubscription(ParentApi.getTeacherDetail(new TeacherDetailParams.Builder()
                .teacherId(teacherId)
                .build())
                .subscribe(new ApiCallbackSubscriber<TeacherDetailResponse>() {
                    @Override
                    public void onResponse(TeacherDetailResponse response) {
                        loaded = true;
                        getView().showTeacherDetail(response.result);
                    }
                }));
    }
}
