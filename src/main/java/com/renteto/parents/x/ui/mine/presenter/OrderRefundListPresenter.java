/*
 * Pages through refund orders filtered by a start date and shows them in a RefundListView. refresh
 * restarts at page 1 and loadMore asks for the stored next page. Each response goes through
 * afterResponse, which advances pageNumber. lastPageSize from the latest page decides whether
 * loadMore may fetch again, and isRefreshing tells the view whether the rows start a new list.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.OrderRefundListParams;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.ui.mine.view.RefundListView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class OrderRefundListPresenter extends BaseMvpPresenter<RefundListView> {
    /**
     * Set to 5 by the constructor. loadMore compares lastPageSize with it whatever pageLimit the
     * caller passes.
     */
    private final int pageSize;
    private int lastPageSize = 0;
    private int pageNumber = 1;
    private boolean isRefreshing = false;

    public OrderRefundListPresenter() {
        this.pageSize = 5;
    }

    public void refresh(String startDate, int pageLimit) {
        isRefreshing = true;
        requestRefundList(startDate, 1, pageLimit);
    }

    public void loadMore(String startDate, int pageLimit) {
        // A short page means no more rows. After a page of 3, loadMore only closes the refresh UI;
        // after a page of 5 it requests pageNumber. Before any response lastPageSize is 0, so
        // loadMore stops then too.
        if (lastPageSize < pageSize) {
            getView().finishRefresh();
            getView().hideLoading();
        } else {
            requestRefundList(startDate, pageNumber, pageLimit);
        }
    }

    public void requestRefundList(String startDate, int pageNumber, int pageLimit) {
        getView().showProgress();
        OrderRefundListParams params = new OrderRefundListParams.Builder()
                .conditionsInfo(ApiConfig2.getConditionKey(), startDate)
                .pageInfo(pageNumber, pageLimit)
                .build();
        // Zeroed so that a request that never reaches onSuccess counts as an empty page and does
        // not advance pageNumber.
        lastPageSize = 0;
        addSubscription(ParentApi.getOrderRefundList(params)
                .subscribe(new ApiCallbackSubscriber<OrderRefundListResponse>() {
                    @Override
                    public void onSuccess(OrderRefundListResponse result) {
                        if (result.result.total == 0) {
                            getView().showLoading();
                        } else {
                            getView().showRefunds(result.result.data, isRefreshing);
                        }
                        lastPageSize = result.result.data.size();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        getView().dismissProgress();
                        getView().finishRefresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isRefreshing) {
                            getView().showEmpty();
                        }
                        getView().showError(msg);
                    }

                    @Override
                    public void onServerError(String msg, String code) {
                        super.onServerError(msg, code);
                        if (isRefreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void afterResponse() {
                        super.afterResponse();
                        updatePageNumber(lastPageSize);
                    }
                })
        );
    }

    /**
     * Only a non-empty page advances the page. A refresh that returns rows sets the next page to
     * 2, and each load-more that returns rows adds 1, e.g. 2 then 3. isRefreshing is cleared in
     * every case.
     */
    private void updatePageNumber(int lastPageSize) {
        if (lastPageSize != 0) {
            if (isRefreshing)
                pageNumber = 2;
            else
                pageNumber++;
        }
        isRefreshing = false;
    }

}
