/*
 * Loads a homework's details for a WorkDetailPageView and submits a student's homework answer. The
 * upload builds a parameter map that starts from HomeWorkParamsFactory's common fields. It adds
 * files, IDs, Unicode-escaped content and media maps, signs the map with ApiSigner, and sends it
 * through ParentApi. Both requests hand their subscription to addSubscription.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ApiSigner;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.HomeWorkUploadResponse;
import com.renteto.parents.x.homework.storage.UnicodeUtils;
import com.renteto.parents.x.homework.view.WorkDetailPageView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.io.File;
import java.util.Map;

import rx.Subscription;

public class HomeWorkUploadPresenter extends BaseMvpPresenter<WorkDetailPageView> {
    public void loadDetails(String homework_id, String student_id) {
        getView().showLoading();
        // Unlike HomeWorkDetailsPresenter, this request never sends a status parameter.
        HomeWorkDetailsParams homeWorkDetailsParams = new HomeWorkDetailsParams.Builder().homework_id(homework_id).student_id(student_id).build();
        Subscription subscription = ParentApi.getHomeWorkDetails(homeWorkDetailsParams)
                .subscribe(new ApiCallbackSubscriber<ChildWorkDetailsResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(ChildWorkDetailsResponse response) {
                        getView().showDetail(response.result.data);
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        // On error the view switches to its empty state; on failure it only hides
                        // the loading indicator.
                        getView().showEmpty();
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        getView().hideLoading();
                    }
                });
        addSubscription(subscription);
    }

    public void uploadHomework(String content, String student_id, String homework_id, Map<String, File> paths, String[] filePath, Map<String, String> video, Map<String, String> audio) {
        // createParams returns a raw ParamBuilder, so Files, the String array and the String maps
        // below all share one map without type checks.
        ParamBuilder params = HomeWorkParamsFactory.createParams();
        // Each entry of paths is merged at the top level, so its keys become request field names;
        // a key such as "student_id" is overwritten by the later put of the same name unless that
        // later value is null.
        if (paths != null) {
            params.putAll(paths);
        }
        if (filePath != null) {
            // The whole array is stored as one value under the single key "file".
            params.put("file", filePath);
        }
        params.put("merchant_id", ApiConfig2.getMerchantId())
                .put("project_id", ApiConfig2.getProjectId())
                .put("student_id", student_id)
                .put("homework_id", homework_id)
                .put("content", UnicodeUtils.toUnicodeEscape(content))
                .put("video", video)
                .put("audio", audio);
        Subscription subscription = ParentApi.uploadHomeWork(ApiSigner.sign(params.getParams(), "YOUR_API_SIGN_KEY"))
                .subscribe(new ApiCallbackSubscriber<HomeWorkUploadResponse>() {
                    @Override
                    public void onStart() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(String err) {
                        getView().hideLoading();
                        // A transport error shows a fixed network-failure message to the user.
                        getView().showMessage("由于网络原因，提交作业失败！");
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        super.onFailure(code, error);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(HomeWorkUploadResponse response) {
                        // response.status decides the outcome: true hides the progress indicator,
                        // and false shows the server's code_msg to the user.
                        if (response.status) {
                            getView().hideProgress();
                        } else {
                            getView().showMessage(response.code_msg);
                        }
                    }
                });
        addSubscription(subscription);

    }

}
