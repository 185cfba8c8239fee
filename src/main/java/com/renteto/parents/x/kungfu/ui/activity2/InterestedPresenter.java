/*
 * Lists the authors the current parent follows, ten per request, and lets the parent change a
 * follow through editAuthor. Paging works like the activity list presenters: loadFirstPage asks
 * for page 1 in refreshing mode, and loadNextPage asks for the stored page only after a full page.
 * Each response stores its size in lastCount, and updatePage moves the cursor and clears
 * refreshing once a request ends. There is no separate refresh entry point, so only loadFirstPage
 * sets refreshing.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AuthorParams;
import com.renteto.parents.api.params.EditAuthorParams;
import com.renteto.parents.api.response.AuthorListResonse;
import com.renteto.parents.api.response.EditAuthorResponse;
import com.renteto.parents.x.kungfu.ui.view.AuthorListView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class InterestedPresenter extends BaseMvpPresenter<AuthorListView> {

    /**
     * Cursor for the next request; it is set to 2 after a non-empty first page and incremented
     * after each later non-empty page.
     */
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Items in the latest response; any value below pageSize, including the initial 0, stops
     * loadNextPage from sending requests.
     */
    private int lastCount = 0;

    public void loadFirstPage() {
        getView().showLoading();
        refreshing = true;
        requestPage(1);
    }

    public void loadNextPage() {
        // With 10 authors on the last page, lastCount equals pageSize and the next page is
        // fetched; with 7, the list is treated as finished.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestPage(page);
        }
    }

    private void requestPage(final int page) {
        AuthorParams.Builder builder = new AuthorParams.Builder();
        builder.followerId(UserSession.getParentId())
                .currPage(page)
                .pageSize(pageSize)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        // received stays 0 on an error or failure so page does not advance; lastCount is kept.
        addSubscription(ParentApi.getAuthorList(builder.build())
                .subscribe(new ApiCallbackSubscriber<AuthorListResonse>() {
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                    }

                    @Override
                    public void onRequestError(String message) {
                        if (refreshing) getView().showEmpty();
                        getView().showMessage(message);
                    }

                    @Override
                    public void onResponse(AuthorListResonse response) {
                        // page here is the requested page parameter; only an empty page 1 hides
                        // retry instead of passing the list to showAuthors.
                        if (response.result.data.size() == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showAuthors(response.result.data, refreshing);
                        }
                        received = response.result.data.size();
                        lastCount = received;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (refreshing) getView().showEmpty();
                    }

                    @Override
                    public void onAfterFinish() {
                        super.onAfterFinish();
                        updatePage(received);
                    }
                }));
    }

    /**
     * Sends the session's parent id as both follower and parent, together with the given author
     * id, under the configured merchant id.
     */
    public void editAuthor(String authorId){
        EditAuthorParams.Builder builder=new EditAuthorParams.Builder();
        String parentId=UserSession.getParentId();
        builder.followerId(parentId).parentId(parentId).authorId(authorId).buildWithMerchantId(PropertiesUtils.getMerchantId());
                addSubscription(ParentApi.editAuthor(builder.build())
                        .subscribe(new ApiCallbackSubscriber<EditAuthorResponse>() {
                            @Override
                            public void onFinish() {
                                getView().hideLoading();
                            }

                            @Override
                            public void onResponse(EditAuthorResponse response) {
                                if (response.result) {
                                    getView().showError();
                                }
                            }
                        }));
    }

    /**
     * A count of 0 comes from an empty page or a failed request alike, and neither moves the
     * cursor; refreshing is cleared in every case.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
