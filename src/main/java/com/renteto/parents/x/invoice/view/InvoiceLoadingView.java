/*
 * Page contract that adds a call to hide loading.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface InvoiceLoadingView extends PageView {
    void hideLoading();
}
