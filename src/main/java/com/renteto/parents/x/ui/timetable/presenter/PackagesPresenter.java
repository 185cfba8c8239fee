/*
 * Requests one page of goods packages filtered by hotshop, tag, merchant and first-class values,
 * then shows the list or an empty state on a GoodsPackagesView. The caller owns paging: pageIndex
 * and pageSize are passed straight through, and nothing is remembered between calls. A loading
 * dialog covers the request and is closed in onFinish and in onApiError.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsPackagesListParams;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.x.ui.timetable.view.GoodsPackagesView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class PackagesPresenter extends BaseMvpPresenter<GoodsPackagesView> {
    public void loadPackages(String hotshop, String tag, int pageIndex, int pageSize, String merchantId, String firstClass) {
        getView().showLoadingDialog();
        // All four filter values go to the params builder through its goodsId method.
        addSubscription(
                ParentApi.getGoodsPackagesList(new GoodsPackagesListParams.Builder()
                        .goodsId(hotshop, tag, merchantId, firstClass)
                        .pageInfo(pageIndex, pageSize).build())
                        .subscribe(new ApiCallbackSubscriber<GoodsPackagesListResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(GoodsPackagesListResponse response) {
                                // total is a string; parseInt turns "0" into the empty state, and
                                // a non-numeric total throws NumberFormatException inside
                                // onSuccess.
                                if (Integer.parseInt(response.result.total) == 0) {
                                    getView().showEmpty();
                                } else {
                                    getView().showGoodsPackages(response);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // Adds nothing to the base failure handling.
                                super.onFailure(message);
                            }

                            @Override
                            public void onApiError(String code, String message) {
                                // API errors close the dialog and pass the server message to
                                // showError instead of using the base handling.
                                getView().dismissLoadingDialog();
                                getView().showError(message);
                            }

                        }));
    }
}
