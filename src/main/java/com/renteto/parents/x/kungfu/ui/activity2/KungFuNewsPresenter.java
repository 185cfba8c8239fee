/*
 * Fetches one level of the news menu tree, chosen by parent id pid and level, for a NewsMenuView.
 * A loading state is shown before the request and hidden in onFinish. A non-empty result goes to
 * showMenus and an empty one to showEmpty, while either kind of failure runs the base handler and
 * then showError.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MenuListParams;
import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.x.kungfu.ui.view.NewsMenuView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class KungFuNewsPresenter extends BaseMvpPresenter<NewsMenuView> {
    public void loadMenus(String pid, String level) {
        getView().showLoading();
        MenuListParams.Builder builder = new MenuListParams.Builder();
        builder.pid(pid).level(level).buildWithMerchantId(PropertiesUtils.getMerchantId());
        addSubscription(ParentApi.getNewsMenu(builder.build()).subscribe(new ApiCallbackSubscriber<NewsMenuResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
            }

            @Override
            public void onResponse(NewsMenuResponse response) {
                // An empty menu list counts as a success with nothing to show, not as an error.
                if (!response.result.isEmpty()) {
                    getView().showMenus(response.result);
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                getView().showError();
            }

            @Override
            public void onRequestError(String message) {
                super.onRequestError(message);
                getView().showError();
            }
        }));
    }
}
