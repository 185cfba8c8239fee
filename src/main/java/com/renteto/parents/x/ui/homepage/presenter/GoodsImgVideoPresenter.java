/*
 * Loads a campus's images and videos in pages of fifteen and hands each page to the view. The
 * campus id is passed into every refresh and loadMore call rather than stored. refreshing,
 * loadedCount and pageIndex form the paging state, set when a request starts and updated in the
 * callbacks and onDone.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.renteto.parents.x.ui.homepage.view.CampusMediaView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class GoodsImgVideoPresenter extends BaseMvpPresenter<CampusMediaView> {
    private boolean refreshing = false;
    private int pageIndex = 1;
    private final int pageSize = 15;
    /**
     * Items in the most recent page; set to 0 as each request starts.
     */
    private int loadedCount = 0;

    public void refresh(String campusId) {
        refreshing = true;
        getView().showLoadingView();
        requestGoods(campusId, 1);
    }

    public void loadMore(String campusId) {
        // A page shorter than fifteen means nothing more to fetch, so the view's loading indicator
        // is shown and hidden at once and no request is sent.
        if (loadedCount < pageSize) {
            getView().showLoading();
            getView().hideLoading();
            return;
        }
        requestGoods(campusId, pageIndex);
    }

    private void requestGoods(String campusId, final int page) {
        GoodsImgVideoParams.Builder builder = new GoodsImgVideoParams.Builder();
        // refresh always asks for page 1; loadMore asks for pageIndex, which updatePageIndex moves
        // past the last non-empty page.
        builder.campusId(campusId).pageInfo(page, pageSize);
        loadedCount = 0;
        addSubscription(ParentApi.getGoodsImgVideo(builder.build()).subscribe(new ApiCallbackSubscriber<GoodsImgVideoResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().showLoading();
            }

            @Override
            public void onResponse(GoodsImgVideoResponse goodsImgVideoResponse) {
                // Only a first page with total 0 shows the error view; an empty later page still
                // goes to showMedia.
                if (goodsImgVideoResponse.result.total == 0 && page == 1) {
                    getView().showError();
                } else {
                    getView().showMedia(goodsImgVideoResponse.result.data, refreshing);
                }
                // Counts the items in data rather than total, so the check in loadMore uses what
                // was actually received.
                loadedCount = goodsImgVideoResponse.result.data.size();
            }

            @Override
            public void onResponseError(String message, String code) {
                super.onResponseError(message, code);
                // A failure during load-more leaves the list as is; only a refresh calls
                // showEmpty.
                if (refreshing) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onFail(String message) {
                if (refreshing) {
                    getView().showEmpty();
                }
                getView().toastMsg(message);
            }

            @Override
            public void onDone() {
                super.onDone();
                updatePageIndex(loadedCount);
            }
        }));
    }

    /**
     * With fifteen items on a refresh, pageIndex becomes 2; each later non-empty page adds one,
     * and an empty page leaves it unchanged.
     */
    private void updatePageIndex(int loadedCount) {
        if (loadedCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                ++pageIndex;
            }
        }
        refreshing = false;
    }
}
