/*
 * Fetches the parent's students, showing a loading message first. A non-empty list goes to the
 * view; a null or empty result calls onRefresh instead.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.StudentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class StudentsPresenter extends BaseMvpPresenter<StudentsView> {

    public void loadStudents() {
        getView().showLoadingMessage(R.string.toast_loading);
        addSubscription(ParentApi.getStudents(new StudentsParams.Builder()
                .parentId(UserSession.getParentId())
                .build())
                .subscribe(new ApiCallbackSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse model) {
                        // The null check comes first, so a missing result never reaches size().
                        if(model.result==null||model.result.size()==0){
                            //返回空数据
                            getView().onRefresh();
                        }else{
                            getView().showStudents(model.result);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Errors and failures only hide the loading indicator; this presenter
                        // shows no message for them.
                        getView().hideLoading();
                    }

                    @Override
                    public void onStart() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().hideLoading();
                    }
                }));
    }
}
