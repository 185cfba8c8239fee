/*
 * Checks, for the current parent with an empty student id, whether any campus filter exists, and
 * turns the view's option on or off to match. A successful answer decides by the campus list. An
 * error or failure leaves the option enabled after the base handling runs.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.x.invoice.view.InvoiceOptionView;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class InvoiceFilterPresenter extends BaseMvpPresenter<InvoiceOptionView> {

    public void checkCampusFilter() {
        getView().showLoading();
        addSubscription(ParentApi.getInvoiceCourseFilter(new InvoiceCourseFilterParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .studentId("")
                .build())
                .subscribe(new ApiCallbackSubscriber<InvoiceCourseFilterResponse>() {
                    @Override
                    public void onSuccess(InvoiceCourseFilterResponse response) {
                        // Enabled only when the campus list is non-null and has at least one
                        // entry; a null or empty list disables the option.
                        if (response.result.campus_factors != null && response.result.campus_factors.size() > 0) {
                            getView().setEnabled(true);
                        } else {
                            getView().setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Unlike a successful response with no campuses, errors and failures both
                        // end with the option enabled.
                        super.onError(message);
                        getView().setEnabled(true);
                    }

                    @Override
                    public void onFailure(String traceId, String errorCode) {
                        super.onFailure(traceId, errorCode);
                        getView().setEnabled(true);
                    }
                })
        );
    }
}
