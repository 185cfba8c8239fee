/*
 * Home layout contract covering content calls for functions, banners and page functions, and state
 * calls for refreshing, empty, expanded functions, location, and loading or error display.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public interface HomeLayoutView extends PageView {
    void showFunctions(ArrayList<MultiItemEntity> functions);

    void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> result);

    /**
     * Flag order is discount, functions, page functions, as in HomeContentView.
     */
    void setSections(boolean showDiscount, boolean showFunctions, boolean showPageFunctions);

    void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions);

    void setLoading(boolean isLoadDone);

    void setRefreshing(boolean refreshing);

    void setEmpty(boolean empty);

    void setFunctionExpanded(boolean expanded);

    void setLocationEnabled(boolean enabled);

    void showContent();

    void showLoading();

    /**
     * Declared separately from showLoading, so implementers must provide both.
     */
    void showLoadingState();

    void showError();
}
