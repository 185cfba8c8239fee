/*
 * Pages through the parent's invoice records ten at a time. refresh and reloadFirstPage request
 * page 1 and mark the load as a refresh, while loadMore and retry request currentPage. Each
 * request's onFinish calls updatePaging, which advances currentPage only after a successful,
 * non-empty page and always clears the refresh flag. lastPageSize, set by the last success,
 * decides whether loadMore asks the server at all.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.InvoiceRecordsParams;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.invoice.view.InvoiceRecordsView;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class InvoiceRecordsPresenter extends BaseMvpPresenter<InvoiceRecordsView> {

    /**
     * The next page to request; it stays 1 until a first page succeeds with data.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    private boolean isRefreshing = false;
    /**
     * Size of the last successfully loaded page; a failed request leaves it unchanged.
     */
    private int lastPageSize = 0;

    public InvoiceRecordsPresenter() {
    }

    public void refresh() {
        isRefreshing = true;
        getView().showLoading();
        requestPage(1);
    }


    //重新加载第一页
    public void reloadFirstPage() {
        isRefreshing = true;
        requestPage(1);
    }

    //上拉加载下一页
    public void loadMore() {
        // A page shorter than ten ends paging, so no request is made. Trace: page 1 returns 10
        // records, currentPage becomes 2 and loadMore requests page 2. Page 2 returns 4,
        // currentPage becomes 3, and the next loadMore stops here.
        if (lastPageSize < 10) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestPage(currentPage);
        }
    }


    public void retry() {
        getView().showLoading();
        requestPage(currentPage);
    }


    private void requestPage(final int page) {
        addSubscription(ParentApi.getInvoiceRecords(new InvoiceRecordsParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .currPage(page)
                .pageSize(pageSize)
                .build())
                .subscribe(new ApiCallbackSubscriber<InvoiceRecordsResponse>() {
                    // A fresh flag for each request, which onFinish reads to tell success from
                    // error or failure.
                    private boolean succeeded = false;

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showRetry();
                    }

                    @Override
                    public void onError(String message) {
                        // Only a refresh switches to the empty state on error; a failed load-more
                        // keeps the records already shown.
                        if (isRefreshing) {
                            getView().showEmpty();
                        }
                        getView().showLoadError(message);
                    }

                    @Override
                    public void onSuccess(InvoiceRecordsResponse resp) {
                        //如果有数据，继续展示,没有数据，一样的提示
                        succeeded = true;
                        // Page 1 with no records only calls hideRetry. A later page with no
                        // records still goes to the view, and lastPageSize 0 then stops paging. A
                        // null list counts as empty on any page.
                        if (resp.result.data != null && (resp.result.data.size() != 0 || page != 1)) {
                            getView().showRecords(resp.result.data, isRefreshing);
                            lastPageSize = resp.result.data.size();
                        } else {
                            getView().hideRetry();
                            lastPageSize = 0;
                        }
                    }

                    @Override
                    public void onFailure(String traceId, String errorCode) {
                        super.onFailure(traceId, errorCode);
                        if (isRefreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success, error and failure alike; only a successful request
                        // advances the page.
                        updatePaging(succeeded ? lastPageSize : 0);
                    }
                })
        );
    }


    private void updatePaging(int queryResultSize) {
        if (queryResultSize != 0) {
            // After a refresh the next page is always 2, however far paging had gone before.
            if (isRefreshing) {
                currentPage = 2;
            } else {
                currentPage = currentPage + 1;
            }
        }
        isRefreshing = false;
    }
}
