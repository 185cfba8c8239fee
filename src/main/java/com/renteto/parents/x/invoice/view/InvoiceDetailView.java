/*
 * Page contract for one invoice: its detail, a validity-check result and a done callback.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface InvoiceDetailView extends PageView {

    /**
     * Delivers the detail result that the page displays.
     */
    void showInvoiceDetail(InvoiceDetailResponse.Result result);

    void showVerifyResult(VerifyInvoiceValidResponse response);

    void onInvoiceDone();
}
