/*
 * Groups the view, model and presenter types for a screen listing functions alongside parent
 * detail. The model returns rx Observables for the function set and the parent detail, each from
 * its own params type, and the view receives PageFunction lists plus calls that show and hide a
 * loading state.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import rx.Observable;

public interface FunctionDetailContract {
    interface FunctionDetailView extends BaseView {
        void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions);
        void showDetailLoading();
        void hideDetailLoading();
    }

    interface FunctionDetailModel {
        Observable<FunctionSetResponse> loadFunctionSet(HomePageConfigParams params);
        Observable<ParentDetailResponse> loadParentDetail(ParentDetailParams params);
    }

    /**
     * Concrete presenters supply loadData and refresh; the model and view types bind through the
     * BasePresenter generics.
     */
    public abstract class FunctionDetailPresenter extends BasePresenter<FunctionDetailModel, FunctionDetailView> {
        public abstract void loadData();
        public abstract void refresh();
    }
}
