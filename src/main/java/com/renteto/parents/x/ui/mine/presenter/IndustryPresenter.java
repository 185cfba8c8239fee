/*
 * Saves the parent's chosen industry. It sends the trade's order number as the industry value,
 * along with the session phone and parent id. When the response status is true, it writes the same
 * value to the session parent and the local database before the view is told.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;
import com.renteto.parents.x.ui.mine.view.TipView2;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class IndustryPresenter extends BaseMvpPresenter<TipView2> {
    /**
     * trade must not be null, because getOrderNo is read both for the request and again in the
     * cache step.
     */
    public void updateIndustry(final Trade trade) {
        getView().showLoadingMessage(R.string.toast_uploading);
        // doOnNext is placed ahead of compose, so the cache update happens in the stream before
        // the subscriber's success toast. A response with status false changes neither the session
        // nor the database.
        addSubscription(ParentApi.editParent(new EditParentParams.Builder()
                .phone(UserSession.getPhone())
                .parentId(UserSession.getParentId())
                .industry(trade.getOrderNo()).build())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        cacheParent((EditParentResponse) o);
                    }

                    public void cacheParent(EditParentResponse response) {
                        if (response.status) {
                            UserSession.getParent().setIndustry(trade.getOrderNo());
                            DbTools.getParentHelper().update(UserSession.getParent());
                        }
                    }
                })
                .compose(RxTransformers.<EditParentResponse>ioToMainTransformer())
                .subscribe(new ApiCallbackSubscriber<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse model) {
                        getView().showToast(R.string.toast_modify_success);
                        getView().showLoading();
                    }
                }));
    }
}
