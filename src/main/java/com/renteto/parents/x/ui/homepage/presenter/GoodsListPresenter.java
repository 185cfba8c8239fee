/*
 * Pages through goods for a campus ten at a time and passes each page to GoodsLoadView. pageNo and
 * lastPageCount carry over between calls. refreshGoods resets to page 1, each request zeroes
 * lastPageCount, and onSuccess stores the returned item count. onComplete then feeds that count to
 * updatePaging, which moves pageNo forward. loadMore only requests when the previous page came
 * back full.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.ui.homepage.view.GoodsLoadView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class GoodsListPresenter extends BaseMvpPresenter<GoodsLoadView> {
    private int pageNo = 1;
    private final int pageSize = 10;

    private int lastPageCount = 0;

    public void loadMore(String school) {
        // A page shorter than pageSize counts as the last one, so 7 items < 10 makes no request. A
        // count of 0, before any success, has the same effect.
        if (lastPageCount < pageSize) {
            getView().showError();
            getView().showEmpty();
        } else {
            requestGoods(school, false);
        }
    }

    /**
     * The page number is reset here, so a refresh requests page 1.
     */
    public void refreshGoods(String school) {
        pageNo = 1;
        requestGoods(school, true);
    }

    /**
     * Requests the current pageNo; reload true shows the processing view first.
     */
    public void requestGoods(String school, final boolean reload) {
        if (reload) {
            getView().showProcessing();
        }
        // Cleared so that a request that never succeeds leaves 0, which stops loadMore and keeps
        // pageNo.
        lastPageCount = 0;
        addSubscription(ParentApi.getGoods(new GoodsParams.Builder().campusId(school)
                .lngLat(AppPreferences.getLocationLng(),
                        AppPreferences.getLocationLat())
                .pageInfo(pageNo, pageSize)
                .buildWithDefaultMerchantId()).subscribe(new ApiCallbackSubscriber<GoodsResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().showError();
            }

            @Override
            public void onFail(String errorMsg) {
                // Only a first-page failure touches the loading view.
                if (pageNo == 1) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(GoodsResponse response) {
                lastPageCount = response.result.data.size();
                // An empty first page takes the showLoading branch; an empty later page still
                // reaches showGoods.
                if (pageNo == 1 && lastPageCount == 0) {
                    getView().showLoading();
                } else {
                    getView().showGoods(response.result.data);
                }
            }

            @Override
            public void onResponseFail(String code, String errorMsg) {
                super.onResponseFail(code, errorMsg);
                if (pageNo == 1) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onRequestError() {
                super.onRequestError();
                if (pageNo == 1) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // For example, page 1 returned 10 items, so pageNo becomes 2 for the next
                // loadMore.
                updatePaging(lastPageCount);
            }
        }));
    }

    private void updatePaging(int lastPageCount) {
        // An empty page leaves pageNo unchanged.
        if (lastPageCount == 0) {
            return;
        }
        pageNo++;
    }
}
