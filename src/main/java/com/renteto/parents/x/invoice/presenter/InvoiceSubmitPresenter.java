/*
 * Supports the invoice request form. loadLastInvoicedInfo fetches the parent's last used invoice
 * details for the form. submitInvoice sends the header type, student, title, contact details and
 * chosen courses as one invoice request, and on success reports the new invoice id and amount to
 * the view.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.InvoiceParams;
import com.renteto.parents.api.params.LastInvoicedInformationParams;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.InvoiceResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.x.invoice.view.LastInvoicedView;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.ArrayList;

public class InvoiceSubmitPresenter extends BaseMvpPresenter<LastInvoicedView> {

    public void loadLastInvoicedInfo() {
        addSubscription(ParentApi.getLastInvoicedInformation(new LastInvoicedInformationParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .build()).subscribe(new ApiCallbackSubscriber<LastInvoicedInformationResponse>() {
            // Both failure overrides are empty, so when the last-invoice request fails the form is
            // left as it is and no message appears.
            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(String traceId, String errorCode) {
            }

            @Override
            public void onSuccess(LastInvoicedInformationResponse response) {
                getView().showLastInvoiced(response);
            }
        }));
    }

    public void submitInvoice(String invoiceHeaderType,
                              String studentId,
                              String title,
                              String phone,
                              String email,
                              ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> courses) {
        getView().showLoading();
        // The courses list is handed to the builder as is, so its contents decide which courses
        // the invoice covers.
        addSubscription(ParentApi.getInvoice(new InvoiceParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .platformId("YOUR_PLATFORM_ID")
                .studentId(studentId)
                .phone(phone)
                .email(email)
                .type(invoiceHeaderType)
                .header(title)
                .addCourses(courses)
                .markPerson()
                .build())
                .subscribe(new ApiCallbackSubscriber<InvoiceResponse>() {
                    @Override
                    public void onSuccess(InvoiceResponse response) {
                        // Only success is handled here; the view gets the invoice id and amount
                        // straight from the response result.
                        getView().showInvoiceSuccess(response.result.invoice_id, response.result.amount);
                    }
                })
        );
    }
}
