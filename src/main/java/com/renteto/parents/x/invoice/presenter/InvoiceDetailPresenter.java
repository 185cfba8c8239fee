/*
 * Backs the invoice detail screen. loadDetail fetches one invoice record and hands it to the view,
 * and verifyInvoice checks an invoice against an email and routes the result to the view. While a
 * view is attached, an event-bus listener closes the screen when a NameHolder event names this
 * invoice.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.params.VerifyInvoiceParams;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.NameHolder;
import com.renteto.parents.x.invoice.view.InvoiceDetailView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class InvoiceDetailPresenter extends BaseMvpPresenter<InvoiceDetailView> {

    @Override
    protected void onViewAttached() {
        // The listener is added to the presenter's subscriptions each time a view attaches.
        addSubscription(EventBus.observe(NameHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleName((NameHolder) o);
            }

            public void handleName(NameHolder holder) {
                // The attach check comes first because an event can arrive after the view is gone.
                // The event's name is compared with the view's invoice id, so events for other
                // invoices are ignored.
                if (isViewAttached() && getView().getInvoiceId().equals(holder.name)) {
                    getView().getActivity().finish();
                }
            }
        }));
    }

    public void verifyInvoice(String invoiceId, String email) {
        getView().showLoading();
        addSubscription(ParentApi.verifyInvoice(new VerifyInvoiceParams.Builder()
                .invoiceId(invoiceId)
                .email(email)
                .build())
                .subscribe(new ApiCallbackSubscriber<VerifyInvoiceValidResponse>() {
                    @Override
                    public void onSuccess(VerifyInvoiceValidResponse resp) {
                        // Only this one response code sends the response to showVerifyResult; any
                        // other successful response completes the invoice through onInvoiceDone.
                        if ("API_FINANCE_306".equals(resp.code)) {
                            getView().showVerifyResult(resp);
                        } else {
                            getView().onInvoiceDone();
                        }
                    }

                    @Override
                    public void onFailure(String traceId, VerifyInvoiceValidResponse resp) {
                        super.onFailure(traceId, resp);
                    }

                    // The empty body replaces the base class handling for this failure form, so
                    // the view is not told.
                    @Override
                    public void onFailure(String traceId, String errorCode) {
                    }
                })
        );
    }

    public void loadDetail(String invoiceId) {
        getView().showLoading();
        addSubscription(ParentApi.getInvoiceDetail(new InvoiceDetailParams.Builder()
                .parentId(UserSession.getParentId())
                .recordId(invoiceId)
                .build())
                .subscribe(new ApiCallbackSubscriber<InvoiceDetailResponse>() {
                    @Override
                    public void onSuccess(InvoiceDetailResponse response) {
                        // Only success is handled here; the result object is passed to the view
                        // unchanged.
                        getView().showInvoiceDetail(response.result);
                    }
                })
        );
    }
}
