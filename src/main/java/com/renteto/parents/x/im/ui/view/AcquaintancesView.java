/*
 * Page view with a single callback that receives the whole acquaintance response once it has
 * loaded.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 熟人（好友）列表
 */
public interface AcquaintancesView extends PageView {
    void onAcquaintancesLoaded(MyAcquaintancesResponse response);
}
