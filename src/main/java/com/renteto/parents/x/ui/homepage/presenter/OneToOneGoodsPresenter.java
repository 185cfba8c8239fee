/*
 * Pages one-to-one goods into a GoodsListView. search stores a copy of the filter and loads page
 * 1, refresh reloads page 1 with the stored filter, and loadMore asks for the next page only after
 * a full page came back. pageIndex, isRefreshing and lastPageCount are shared between these calls
 * and the request callbacks, and updatePageIndex settles them in onEnd. While a view is attached,
 * a TextField event whose text is "1" calls hideRefresh.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.TextField;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.GoodsListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import rx.functions.Action1;

public class OneToOneGoodsPresenter extends BaseMvpPresenter<GoodsListView> {
    /**
     * Null until search runs, and refresh and loadMore read it, so search must be called before
     * either of them.
     */
    private SearchFilter filter;
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefreshing = false;
    /**
     * Reset to 0 when a request starts and set to the page size in onSuccess, so it holds 0 while
     * a request is pending or after one that did not succeed.
     */
    private int lastPageCount = 0;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(EventBus.observe(TextField.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleTextField((TextField)o);
            }

            public void handleTextField(TextField textField){
                if(!isViewAttached())return;
                if(textField.text.equals("1")){
                    getView().hideRefresh();
                }
            }
        }));
    }
    public void search(SearchFilter filter) {
        getView().showLoading();
        // A null filter falls back to the default one-to-one filter. Page 1 is requested with this
        // local filter, while the copy is kept for refresh and loadMore; if copying throws, the
        // stored filter keeps its previous value.
        if (filter == null) filter = new SearchFilter.Builder().oneToOne();
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        isRefreshing = true;
        requestGoodsList(filter, 1);
    }

    public void refresh() {
        isRefreshing = true;
        requestGoodsList(filter, 1);
    }

    public void loadMore() {
        // A short last page, such as 7 of 10, calls showRetry and hideEmpty without a request.
        // Because lastPageCount is 0 while a request is pending, repeated calls cannot fetch the
        // same page twice.
        if (lastPageCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestGoodsList(filter, pageIndex);
        }
    }
    private void requestGoodsList(SearchFilter filter, final int page) {
        GetOtoGoodsListParams.Builder builder = new GetOtoGoodsListParams.Builder();
        String category = filter.getCategory() != null ? filter.getCategory().getLevel() : null;
        builder.getOtoGoodsList(filter.getTag(), category, filter.getSchool(), UserSession.getParentId(), filter.getSortKey())
                .pageInfo(page, pageSize);
        lastPageCount = 0;
        addSubscription(ParentApi.getOtoGoodsList(builder.build()).subscribe(new ApiCallbackSubscriber<GetOtoGoodsListResponse>() {
            @Override
            public void onFinish() {
                getView().dismissLoading();
                getView().showRetry();
            }

            @Override
            public void onError(String message) {
                if (isRefreshing) {
                    getView().showEmpty();
                }
                getView().showToast(message);
            }

            @Override
            public void onSuccess(GetOtoGoodsListResponse response) {
                // Only an empty first page (total 0) skips showGoods and calls hideRetry; an empty
                // later page still goes to showGoods.
                if (response.result.total == 0 && page == 1) {
                    getView().hideRetry();
                } else {
                    getView().showGoods(response.result.data, isRefreshing);
                }
                lastPageCount = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if(isRefreshing){
                    getView().showEmpty();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                updatePageIndex(lastPageCount);
            }
        }));
    }

    /**
     * A refresh that returns 10 items sets pageIndex to 2, and a full page 2 then makes it 3. A
     * count of 0 leaves pageIndex as it was. isRefreshing is cleared in every case, so only the
     * first response after search or refresh is treated as a refresh.
     */
    private void updatePageIndex(int lastPageCount) {
        if (lastPageCount != 0) {
            if (isRefreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefreshing = false;
    }
}
