/*
 * Drives a goods detail screen with three independent requests: the goods detail, a two-item
 * comment preview, and adding the goods to the shop cart. Each request is registered with
 * addSubscription and reports its result to the GoodsDetailView. The detail and cart requests wrap
 * themselves in the loading dialog, while the comment preview runs without it. No state is kept
 * between calls, so the methods can be invoked in any order.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.ui.timetable.view.GoodsDetailView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class GoodsDetailPresenter extends BaseMvpPresenter<GoodsDetailView> {

    public GoodsDetailPresenter() {

    }

    public void loadGoodsDetail(String goodsId, String parentId) {
        getView().showLoadingDialog();
        addSubscription(ParentApi.getGoodsDetail(new GoodsDetailParams.Builder()
                .goodsId(goodsId)
                .parentId(parentId).build())
                .subscribe(new ApiCallbackSubscriber<GoodsDetailResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is dismissed both here and in onApiError below, so whichever
                        // of the two runs closes it.
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(GoodsDetailResponse response) {
                        getView().showGoodsDetail(response.result);
                    }

                    // Replaces the base API-error handling entirely; it only closes the dialog and
                    // shows the user no message.
                    @Override
                    public void onApiError(String code, String message) {
                        getView().dismissLoadingDialog();
                    }
                }));
    }

    public void loadGoodsComments(String goodsId) {
        addSubscription(ParentApi.getGoodsComments(new GoodsCommentsParams.Builder()
                .goodsId(goodsId)
                .pageInfo(1, 2).build())
                .subscribe(new ApiCallbackSubscriber<GoodsCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsCommentsResponse response) {
                        getView().showGoodsComments(response.result.total, response.result.data);
                    }
                }));
    }

    public void addToShopCart(String parentId, String goodsId, String number) {
        getView().showLoadingDialog();
        //加入购物车
        addSubscription(
                ParentApi.addToShopCar(new AddShopCarParams.Builder()
                        .number(number)
                        .parentId(parentId)
                        .goodsID(goodsId).build())
                        .subscribe(new ApiCallbackSubscriber<AddShopCarStateResponse>() {
                            @Override
                            public void onSuccess(AddShopCarStateResponse response) {
                                getView().showAddCartState(response);
                            }

                            // Unlike the detail request, this override does not call
                            // super.onFinish().
                            @Override
                            public void onFinish() {
                                getView().dismissLoadingDialog();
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
