/*
 * Handles the shopping cart screen. It loads a parent's cart contents for a location, edits a set
 * of cart entries by id, and verifies chosen entries before ordering. Each call shows progress,
 * registers its request with addSubscription and reports back through ShopCartView. The verify
 * call sends success and response-level failure to different view methods.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.OrderListVerificationParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.x.ui.timetable.view.ShopCartView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.List;

public class ShopCarPresenter extends BaseMvpPresenter<ShopCartView> {

    /**
     * 加载购物车列表
     */
    public void loadShopCarDetail(final String parentId, String latitude, String longitude) {
        // Latitude and longitude are sent as given. The result goes to showCartItems unchecked, so
        // a null result reaches the view as null.
        getView().showProgress();
        addSubscription(ParentApi.getShopCarDetail(new ShopCarDetailParams.Builder()
                .parent_id(parentId)
                .lat(latitude).lng(longitude)
                .build())
                .subscribe(new ApiCallbackSubscriber<ShopCarDetailResponse>() {

                    @Override
                    public void onRequestError(String errorMsg) {
                        // The base handling runs first, then the screen switches to its empty
                        // state. onFailure does the same after dismissing progress.
                        super.onRequestError(errorMsg);
                        getView().showEmpty();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(ShopCarDetailResponse shopCarDetailResponse) {
                        getView().showCartItems(shopCarDetailResponse.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProgress();
                        getView().showEmpty();

                    }
                }));
    }


    /**
     * 编辑购物车
     */
    public void editShopCar(List<String> shop_cart_ids) {
        // The whole list of cart ids is sent in one request, and the full response is passed to
        // showEditCartState. Failures only dismiss progress.
        getView().showProgress();
        addSubscription(ParentApi.editShopCar(new EditShopCarParams.Builder()
                .shopping_cart_id(shop_cart_ids).build())
                .subscribe(new ApiCallbackSubscriber<EditShopCarStateResponse>() {
                    @Override
                    public void onRequestError(String errorMsg) {
                        super.onRequestError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(EditShopCarStateResponse editShopCarStateResponse) {
                        getView().showEditCartState(editShopCarStateResponse);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProgress();
                    }
                }));
    }

    /**
     * 验证购物车
     */
    public void loadOrderVerification(final String parentId, final List<String> shop_cart_ids) {
        // Checks the selected cart ids for the parent; the outcome decides which view method is
        // called.
        getView().showProgress();
        addSubscription(ParentApi.verifyOrderList(new OrderListVerificationParams.Builder()
                .parentId(parentId)
                .shopping_cart_ids(shop_cart_ids)
                .build())
                .subscribe(new ApiCallbackSubscriber<OrderVerificationResponse>() {
                    @Override
                    public void onFinish() {
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(OrderVerificationResponse shopCarDetailResponse) {
                        // On success the view gets back the same parent id and cart id list the
                        // request was built from, not data from the response.
                        getView().showCartError(parentId, shop_cart_ids);
                    }

                    // Plain failures are ignored. Response-level failures go to onResponseFailure,
                    // which passes the code and response to showVerification.
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        super.onRequestError(errorMsg);
                    }

                    @Override
                    public void onResponseFailure(String code, OrderVerificationResponse response) {
                        getView().showVerification(code, response);
                    }
                }));
    }
}
