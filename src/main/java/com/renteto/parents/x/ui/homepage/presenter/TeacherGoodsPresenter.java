/*
 * Pages through a teacher's goods ten at a time, sending the stored location with each request.
 * refreshGoods resets to page 1 and shows loading. loadMoreGoods requests the current pageIndex
 * only after a full previous page. Each response records lastCount, and onRequestComplete advances
 * pageIndex when that count is non-zero. The error callbacks read pageIndex when they run, and
 * they show the empty state only while it is still 1.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.ui.homepage.view.GoodsPageView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

/**
 * 老师的商品
 */
public class TeacherGoodsPresenter extends BaseMvpPresenter<GoodsPageView> {
    /**
     * Next page to request; refreshGoods resets it to 1.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Size of the last page received. It is reset to 0 before each request, so a failed request
     * blocks both load-more and page advance.
     */
    private int lastCount = 0;

    /**
     * 加载更多
     */
    public void loadMoreGoods(String teacherId, String classId) {
        // For example, a previous page of 4 items is less than 10, so no request is made. A page
        // of exactly 10 triggers a request for the next pageIndex.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestGoods(teacherId, classId, false);
        }
    }

    /**
     * 重新加载
     */
    public void refreshGoods(String teacherId, String classId) {
        pageIndex = 1;
        requestGoods(teacherId, classId, true);
    }

    /**
     * 请求课时
     */
    private void requestGoods(String teacherId, String classId, boolean showLoading) {
        if (showLoading) getView().showLoading();
        lastCount = 0;
        addSubscription(ParentApi.getGoods(new GoodsParams.Builder()
                //参数
                .teacherId(teacherId)
                .lngLat(AppPreferences.getLocationLng(), AppPreferences.getLocationLat())
                .pageInfo(pageIndex, pageSize)
                //构建
                .buildWithDefaultMerchantId()
        ).subscribe(new ApiCallbackSubscriber<GoodsResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().showRetry();
            }

            @Override
            public void onFailure(String errorMessage) {
                // pageIndex is read when this callback runs. Because it advances only after a
                // non-empty page, a value of 1 means no page has loaded yet.
                if (pageIndex == 1) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onResponse(GoodsResponse response) {
                lastCount = response.result.data.size();
                // An empty first page hides the retry view instead of showing a list, and showPage
                // still receives the total in both cases.
                if (pageIndex == 1 && lastCount == 0) {
                    getView().hideRetry();
                } else {
                    getView().showGoods(response.result.data);
                }
                getView().showPage(response.result.total);
            }

            @Override
            public void onResponseError(String message, String code) {
                super.onResponseError(message, code);
                if (pageIndex == 1) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                if (pageIndex == 1) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onRequestComplete() {
                // Advances only if onResponse stored a non-zero count. An empty or failed page is
                // requested again at the same pageIndex.
                advancePage(lastCount);
            }
        }));
    }

    private void advancePage(int lastCount) {
        if (lastCount == 0) return;
        pageIndex += 1;
    }
}
