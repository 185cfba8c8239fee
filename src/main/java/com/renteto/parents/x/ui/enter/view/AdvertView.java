/*
 * Contract for a page view that can be given an advert to show and asked for an advert.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface AdvertView extends PageView {
    void showAdvert(AdvertResponse.ResultBean.DataBean advert);

    AdvertResponse.ResultBean.DataBean getAdvert();
}
