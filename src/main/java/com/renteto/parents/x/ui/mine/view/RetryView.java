/*
 * Page contract whose single callback asks the page to retry.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface RetryView extends PageView{
    void onRetry();
}
