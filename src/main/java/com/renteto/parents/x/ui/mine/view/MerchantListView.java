/*
 * Contract for a merchant list page that receives merchants from the login result, an empty state,
 * the end of a refresh and a loading prompt.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface MerchantListView extends PageView {
    void showMerchants(List<LoginResponse.Result.Merchant> data);

    void showEmpty();

    void finishRefresh();

    void showLoading();
}
