/*
 * Defines the view, model and presenter types for a function set screen: the model loads a
 * FunctionSetResponse as an rx Observable, the view has two methods taking PageFunction lists, and
 * subclasses of the abstract presenter implement loadData and refresh.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import rx.Observable;

public interface FunctionSetContract {
    interface FunctionSetView extends BaseView {
        void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functionSet);
        void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functionSet);
    }

    interface FunctionSetModel {
        Observable<FunctionSetResponse> loadFunctionSet(HomePageConfigParams params);
    }

    public abstract class FunctionSetPresenter extends BasePresenter<FunctionSetModel, FunctionSetView> {
        public abstract void loadData();
        public abstract void refresh();
    }
}
