/*
 * Sends one article id to queryNewsDetail under the configured merchant id and reads back a
 * response with a boolean result for an AuthorView.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.NewsDetailParams;
import com.renteto.parents.api.response.EditAuthorResponse;
import com.renteto.parents.x.kungfu.ui.view.AuthorView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class NewsDetailPresenter extends BaseMvpPresenter<AuthorView> {

    /**
     * query is sent as the article id; loading is hidden on finish, and failures fall to the base
     * callback.
     */
    public void loadNewsDetail(String query) {
        NewsDetailParams.Builder builder = new NewsDetailParams.Builder();
        builder.article_id(query)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        addSubscription(ParentApi.queryNewsDetail(builder.build())
                .subscribe(new ApiCallbackSubscriber<EditAuthorResponse>() {
                    @Override
                    public void onFinish() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onResponse(EditAuthorResponse response) {
                        // Only a true result changes the view, by calling showEmpty; a false
                        // result leaves it as it is.
                        if (response.result) {
                            getView().showEmpty();
                        }
                    }
                }));
    }
}
