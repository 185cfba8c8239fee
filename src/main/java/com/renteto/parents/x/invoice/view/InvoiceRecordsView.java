/*
 * Page contract for the invoice record list. Records come with a flag saying whether the load
 * succeeded.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface InvoiceRecordsView extends ExtraActionView {

    /**
     * The success flag is passed alongside the records.
     */
    void showRecords(List<InvoiceRecordsResponse.Result.InvoiceRecord> records, boolean success);

}
