/*
 * Contract for a page that supplies the id of the work to load and receives its detail together
 * with a content string.
 */
package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface WorkDetailView extends PageView {
    void showWorkDetail(ChildWorkDetailsResponse.ResultBean.WorkDetail result, String content);
    String getWorkId();
    void dismissDialog();
}
