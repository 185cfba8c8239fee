/*
 * Serves the growth screen's function grid in two ways: loadData asks the function-set model for
 * the merchant's configured page functions, while refresh hands the view a fixed local list
 * without any request. Both paths report to the same view, loadData through showPageFunctions and
 * refresh through showFunctions, so what the view renders depends on which one is called. The
 * request in loadData is added to the inherited subscriptions collection, and the model comes from
 * createModel.
 */
package com.renteto.parents.x.compat.presenter;

import android.support.annotation.NonNull;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.compat.contract.FunctionSetContract;
import com.renteto.parents.x.compat.model.FunctionSetModelFactory;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 *  成长
 */

public class GrowUpPresenter extends FunctionSetContract.FunctionSetPresenter {

    @NonNull
    public static GrowUpPresenter create() {
        return new GrowUpPresenter();
    }

    /**
     * Requests type "1" page functions for the merchant held in ApiConfig. The request is made
     * only while both model and view are set, and onFinish closes the dialog opened at the top.
     */
    @Override
    public void loadData() {
        view.showProcessingDialog();
        HomePageConfigParams params = new HomePageConfigParams.Builder()
                .type("1")
                .buildWithMerchantId(ApiConfig.getMerchantId());
        if (model != null && view != null){
            subscriptions.add(
                    model.loadFunctionSet(params)

                            .subscribe(new ApiCallbackSubscriber<FunctionSetResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                }

                                @Override
                                public void onSuccess(FunctionSetResponse result) {
                                    view.showPageFunctions(result.result.data);
                                }
                            })
            );
        }
    }

    /**
     * Builds seven entries synchronously, each with type "1" and an icon resource. The add order
     * below is the order of the list passed to showFunctions, so reordering the adds reorders what
     * the view receives.
     */
    @Override
    public void refresh() {
        List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();

        FunctionSetResponse.ResultBean.PageFunction courseTableFunction = new FunctionSetResponse.ResultBean.PageFunction("查课表",
                R.mipmap.growup_timetable, 6, "1");


        FunctionSetResponse.ResultBean.PageFunction arriveOrLeaveFunction = new FunctionSetResponse.ResultBean.PageFunction("到校离校",
                R.mipmap.growup_course_arrive, 7, "1");


        FunctionSetResponse.ResultBean.PageFunction commentFunction = new FunctionSetResponse.ResultBean.PageFunction("看点评",
                R.mipmap.growup_comment, 94, "1");

        FunctionSetResponse.ResultBean.PageFunction chartFunction = new FunctionSetResponse.ResultBean.PageFunction("找班主任",
                R.mipmap.growup_teacher, 95, "1");


        FunctionSetResponse.ResultBean.PageFunction circleFunction = new FunctionSetResponse.ResultBean.PageFunction("看班级圈",
                R.mipmap.growup_circle, 18, "1");


        FunctionSetResponse.ResultBean.PageFunction askForLeaveFunction = new FunctionSetResponse.ResultBean.PageFunction("请假",
                R.mipmap.growup_not_open, 100, "1");


        FunctionSetResponse.ResultBean.PageFunction noticeFunction = new FunctionSetResponse.ResultBean.PageFunction("校区公告",
                R.mipmap.growup_notify, 19, "1");


        functions.add(courseTableFunction);
        functions.add(arriveOrLeaveFunction);
        functions.add(commentFunction);
        functions.add(chartFunction);
        functions.add(circleFunction);
        functions.add(askForLeaveFunction);
        functions.add(noticeFunction);


        view.showFunctions(functions);

    }

    /**
     * Factory hook for the contract's model; loadData reads the model field and skips its request
     * while it is null.
     */
    @Override
    protected FunctionSetContract.FunctionSetModel createModel() {
        return FunctionSetModelFactory.newInstance();
    }


    /**
     * Does nothing; nothing here loads until loadData or refresh is called.
     */
    @Override
    public void start() {

    }
}
