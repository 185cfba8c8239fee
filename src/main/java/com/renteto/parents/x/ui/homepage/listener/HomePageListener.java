/*
 * Callbacks the home page fires when a banner, a URL or a course entry is clicked.
 */
package com.renteto.parents.x.ui.homepage.listener;

import com.renteto.parents.api.response.HomePageImgResponse;

public interface HomePageListener {
    void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner);

    void onUrlClick(String url);

    void openCoursePage(String sellingType, String selectingType, String courseId);
}
