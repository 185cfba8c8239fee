/*
 * Backs an activity signup form: loadActiveInfo fetches one activity's details for the view, and
 * submitForm sends the filled form with optional images and files. Both methods show a loading
 * state and hide it in onFinish. The submission collects the student's name, sex and birthday, the
 * session's phone and parent id, and the form fields into one parameter map. It signs that map
 * with ApiSigner and passes the returned signup id to showTitle.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import android.util.Log;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ApiSigner;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ActiveInfoParams;
import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.api.response.ActiveSubmitResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.homework.presenter.HomeWorkParamsFactory;
import com.renteto.parents.x.homework.presenter.ParamBuilder;
import com.renteto.parents.x.kungfu.ui.view.ActiveInfoView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.io.File;
import java.util.Map;

public class FillGameFormPresenter extends BaseMvpPresenter<ActiveInfoView> {
    public void loadActiveInfo(String activity_id) {
        getView().showLoading();
        ActiveInfoParams.Builder builder = new ActiveInfoParams.Builder();
        builder.activity_id(activity_id)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        addSubscription(ParentApi.getActiveInfo(builder.build()).subscribe(new ApiCallbackSubscriber<ActiveInfoResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
            }

            @Override
            public void onResponse(ActiveInfoResponse response) {
                getView().showActiveInfo(response.result);
            }
        }));
    }

    /**
     * img and file may be null and are then left out of the request; the other arguments are put
     * as given, and student must not be null because its fields are read.
     */
    public void submitForm(StudentsResponse.Student student, String activity_id, String id_number, String hobby, String sign, Map<String, File> img, String[] file, String video) {
        getView().showLoading();
        ParamBuilder params = HomeWorkParamsFactory.createParams();
        if (img != null)
            params.putAll(img);
        if (file != null)
            params.put("file", file);
        Log.d("img",String.valueOf(file));
        // The full map, including the merchant and project ids, is signed as one unit before the
        // call; parent_id and creator_id both carry the session's parent id.
        addSubscription(ParentApi.submitActive(ApiSigner.sign(params.put("merchant_id", PropertiesUtils.getMerchantId())
                .put("project_id", ApiConfig2.getProjectId())
                .put("activity_id", activity_id)
                .put("name", student.name)
                .put("sex", student.sex)
                .put("birthday", student.birthday)
                .put("identity_num", id_number)
                .put("phone", UserSession.getPhone())
                .put("activity_join_item_ids", hobby)
                .put("other_field", sign)
                .put("creator_id", UserSession.getParentId())
                .put("parent_id", UserSession.getParentId())
                .put("video", video)
                .getParams(), "YOUR_API_SECRET")).subscribe(new ApiCallbackSubscriber<ActiveSubmitResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
            }

            // Loading is hidden here before the base handler runs, as well as in onFinish.
            @Override
            public void onRequestError(String message) {
                getView().hideLoading();
                super.onRequestError(message);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onResponse(ActiveSubmitResponse response) {
                // Only the signup id from the result reaches the view.
                getView().showTitle(response.result.signup_id);
            }
        }));
    }
}
