/*
 * Runs the order screen. It loads the parent's default student, fetches the sub-order list for
 * chosen cart ids, and submits an order with an optional signature, passing each result to
 * OrderView. While attached it also listens on the event bus for host events, which close the
 * screen, and image events, which are shown. Every subscription goes through addSubscription, so
 * the base presenter holds them all. Each request shows loading first and dismisses the dialog in
 * onStart.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.graphics.Bitmap;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.b.event.ImageHolder;
import com.renteto.parents.x.ui.mine.view.OrderView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.BitmapUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.List;

import rx.functions.Action1;

public class OrderPresenter extends BaseMvpPresenter<OrderView> {

    @Override
    protected void onAttached() {
        super.onAttached();
        // Closes the screen when an event for the same host arrives
        addSubscription(EventBus.observe(HostHolder.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onHostHolder((HostHolder) o);
            }

            public void onHostHolder(HostHolder holder) {
                // holder.host must be non-null, since equals is called on it. Events are skipped
                // once the view is detached.
                if (isViewAttached() && holder.host.equals(getView().getHost())) {
                    getView().getActivity().finish();
                }
            }
        }));
        addSubscription(EventBus.observe(ImageHolder.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onImageHolder((ImageHolder) o);
            }

            public void onImageHolder(ImageHolder holder) {
                // Image events carrying a null obj are ignored.
                if (isViewAttached() && holder.obj != null) {
                    getView().showImage(holder.obj);
                }
            }
        }));
    }

    /**
     * Asks for only the default student of the parent in UserSession, and only the failure and
     * error paths call hideLoading here.
     */
    public void loadStudents() {
        getView().showLoading();
        StudentsParams params = new StudentsParams.Builder()
                .parentId(UserSession.getParentId())
                .defaultOnly().build();

        addSubscription(ParentApi.getStudents(params).subscribe(new ApiCallbackSubscriber<StudentsResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                // Dismisses the dialog but leaves the loading indicator shown at the top in place.
                getView().dismissDialog();
            }

            @Override
            public void onSuccess(StudentsResponse data) {
                getView().showStudents(data.result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().hideLoading();
            }

            @Override
            public void onError(String e) {
                // The base handler runs first, then the dialog and loading indicator are both
                // cleared.
                super.onError(e);
                getView().dismissDialog();
                getView().hideLoading();
            }
        }));
    }

    /**
     * Sends the chosen cart ids with the parent and student, and the view receives either the list
     * or the error result.
     */
    public void loadSubOrders(final List<String> ids, final String parentId, final String studentId) {
        getView().showLoading();
        GoodsOrderListParams params = new GoodsOrderListParams.Builder()
                .shopping_cart_ids(ids)
                .parentId(parentId)
                .studentId(studentId)
                .build();
        addSubscription(ParentApi.getGoodsOrderList(params).subscribe(new ApiCallbackSubscriber<SubOrderListResponse>() {
            @Override
            public void onError(String e) {
                super.onError(e);
                // Only network errors hide the loading indicator here. Server failures reach the
                // view through showSubOrderResult instead.
                getView().hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                getView().dismissDialog();
            }

            @Override
            public void onSuccess(SubOrderListResponse data) {
                getView().showSubOrders(data);
            }

            // A failure skips the base handling: onErrorResponse below has the view show it.
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onErrorResponse(String message, SubOrderListResponse errorData) {
                super.onErrorResponse(message, errorData);
                // Gives the view both the message and any error payload so it can show the
                // rejection.
                getView().showSubOrderResult(message, errorData);
            }
        }));
    }

    /**
     * 提交订单
     *
     * @param studentId     学生ID
     * @param studentName   学生名称
     * @param total         总金额
     * @param shopCarts     购物车ID
     * @param submitType    签名类型
     * @param signatureImg  签名文件
     */
    public void submitOrder(String parentId,final String studentId, final String studentName, final String total
            , final List<String> shopCarts, final String type, AppConstants.VerificationState submitType, Bitmap signatureImg) {
        // Loading is shown before the signature is encoded, so it covers the Base64 work too.
        getView().showLoading();
        String signature = "";
        // With no bitmap the signature is sent as an empty string; otherwise it is the bitmap as
        // Base64.
        if (signatureImg == null) {

        } else {
            signature = BitmapUtils.toBase64(signatureImg);
        }
        // submitType must be non-null, as its value is read here. total is sent as the real amount
        // unchanged.
        AddOrderParams params = new AddOrderParams.Builder()
                .parentId(parentId)
                .studentId(studentId)
                .studentName(studentName)
                .type(type)
                .orderSubmitType(submitType.getValue())
                .autograph_img_url(signature)
                .realAmount(total)
                .shopping_cart_ids(shopCarts)
                .build();

        addSubscription(ParentApi.addOrder(params).subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
            // Network errors call the base handler, which shows the message; failures skip it, as
            // onErrorResponse has the view show them.
            @Override
            public void onError(String e) {
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Dismisses any open dialog once the request starts.
                getView().dismissDialog();
            }

            @Override
            public void onSuccess(AddOrderResponse data) {
                // A success hands the full response to the view.
                getView().showAddOrder(data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onErrorResponse(String code, AddOrderResponse data) {
                super.onErrorResponse(code, data);
                // The view gets the code and the error payload through showOrderResult.
                getView().showOrderResult(code, data);
            }

        }));

    }
}
