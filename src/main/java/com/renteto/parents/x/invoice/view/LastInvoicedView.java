/*
 * Page contract used by the invoice form: prefill from the last invoice, and success with the new
 * invoice id.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface LastInvoicedView extends PageView {

    void showLastInvoiced(LastInvoicedInformationResponse response);

    /**
     * Carries the message and the id of the invoice just created.
     */
    void showInvoiceSuccess(String msg, String invoiceId);

}
