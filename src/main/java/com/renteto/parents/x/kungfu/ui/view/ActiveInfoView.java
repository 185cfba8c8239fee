/*
 * PageView contract for showing one activity's info and a title.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ActiveInfoView extends PageView {
    void showActiveInfo(ActiveInfoResponse.ActiveInfo activeInfo);
    void showTitle(String title);
}
