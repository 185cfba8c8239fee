package com.renteto.parents.x.widget.banner.listener;

import com.renteto.parents.api.response.HomePageImgResponse;

/** Told of a tap on a banner page that shows a server banner. */
public interface BannerClickListener {
    /**
     * Called from a page tap, only for server banners, never for default images.
     */
    void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner);
}
