/*
 * Contract the home screen implements, so HomePresenter can show ads and adverts and make the
 * screen reload.
 */
package com.renteto.parents.app.ui;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface HomeView extends PageView {
    void showHomeAds(List<AdInfo> list);

    void showAdvert(AdvertResponse advertResponse);

    void refresh();
}
