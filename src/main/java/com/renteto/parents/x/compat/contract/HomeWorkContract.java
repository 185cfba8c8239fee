/*
 * Defines the view, model and presenter types for a homework screen. The model loads the function
 * set and IXiao works as rx Observables, and presenter subclasses implement loadData and refresh
 * to feed the view.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.IXiaoWorkResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HomeWorkContract {
    interface HomeWorkView extends BaseView {
        void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions);
        /**
         * Takes ChildWorkResponse homework items although the model returns IXiaoWorkResponse, so
         * the presenter must convert between the two.
         */
        void showHomeWorks(List<ChildWorkResponse.ResultBean.HomeWork> works, boolean hasMoreWorks);
        void hideLoading();
    }

    interface HomeWorkModel {
        Observable<FunctionSetResponse> loadFunctionSet(HomePageConfigParams params);
        Observable<IXiaoWorkResponse> loadIXiaoWorks(IXiaoNewWorkParams params);
    }

    public abstract class HomeWorkPresenter extends BasePresenter<HomeWorkModel, HomeWorkView> {
        public abstract void loadData();
        public abstract void refresh();
    }
}
