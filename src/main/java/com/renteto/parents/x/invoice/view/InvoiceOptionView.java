/*
 * Page contract that adds one flag to enable or disable it.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface InvoiceOptionView extends PageView {
    void setEnabled(boolean flag);
}
