/*
 * Asks the server to email an invoice, reusing the verify-invoice request with the send-email flag
 * set to "1", and hides the loading indicator once the request succeeds.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.VerifyInvoiceParams;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.invoice.view.InvoiceLoadingView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class InvoiceEmailPresenter extends BaseMvpPresenter<InvoiceLoadingView> {
    public void sendEmail(String id, String email) {
        getView().showLoading();
        addSubscription(ParentApi.verifyInvoice(new VerifyInvoiceParams.Builder()
                .invoiceId(id)
                .email(email)
                .is_send_email("1")
                .build())
                .subscribe(new ApiCallbackSubscriber<VerifyInvoiceValidResponse>() {
                    @Override
                    public void onSuccess(VerifyInvoiceValidResponse response) {
                        // Success only hides loading; the response body is not read.
                        getView().hideLoading();
                    }
                })
        );
    }
}
