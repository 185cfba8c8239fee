/*
 * Presenter for a paged child-work list: refresh and loadWithProgress request page 1, loadMore
 * requests the next page, and each response is shown in the view. pageIndex, lastCount and
 * isRefreshing carry paging state from a request to its callbacks, and onComplete advances
 * pageIndex from the last result count. It also listens on the EventBus to update the view's
 * filter and to reload it.
 */
package com.renteto.parents.x.homework.ui.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ChildWorkParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.homework.model.HomeWorkLabel;
import com.renteto.parents.x.homework.model.HomeWorkTag;
import com.renteto.parents.x.homework.ui.view.ChildWorkView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class ChildWorkPresenter extends BaseMvpPresenter<ChildWorkView> {

    /**
     * The next page loadMore requests; it is 1-based and stays unchanged after an empty result.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    private boolean isRefreshing = false;
    /**
     * Items in the latest response; it is reset to 0 when a request starts, so loadMore treats a
     * pending or unanswered request as the end of the data.
     */
    private int lastCount = 0;

    @Override
    protected void registerEvents() {
        addSubscription(EventBus.observe(HomeWorkTag.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onHomeWorkTag((HomeWorkTag) o);
            }

            public void onHomeWorkTag(HomeWorkTag homeWorkTag) {
                if (isViewAttached()) {
                    getView().setFilter(homeWorkTag.tag);
                }
            }
        }));

        addSubscription(EventBus.observe(HomeWorkLabel.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onHomeWorkLabel((HomeWorkLabel) o);
            }

            public void onHomeWorkLabel(HomeWorkLabel homeWorkLabel) {
                if (isViewAttached()) {
                    if ("1".equals(homeWorkLabel.label)) {
                        getView().reload();
                    }
                }
            }
        }));

    }

    public void loadWithProgress() {
        getView().showLoading();
        isRefreshing = true;
        loadPage(1);
    }

    public void refresh() {
        isRefreshing = true;
        loadPage(1);
    }

    public void loadMore() {
        // A short last page means there is nothing more to load
        if (lastCount < pageSize) {
            getView().finishLoading();
            getView().showNoMoreData();
        } else {
            // isRefreshing is false here, so the result is appended to the list.
            loadPage(pageIndex);
        }
    }

    private void loadPage(final int page) {
        ChildWorkParams.Builder builder = new ChildWorkParams.Builder();
        // A null student id is sent as an empty string.
        String studentId = TextUtils.isEmpty(getView().getStudentId()) ? "" : getView().getStudentId();
        builder.parentId(UserSession.getParentId())
                .status(getView().getStatus())
                .studentId(studentId)
                .pageInfo(page, pageSize);

        lastCount = 0;

        addSubscription(ParentApi.getChildWork(builder.build()).subscribe(new ApiCallbackSubscriber<ChildWorkResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().finishLoading();
            }

            @Override
            public void onError(String msg) {
                // Only page-1 loads replace the list with an error page; a failed load-more just
                // shows the toast.
                if (isRefreshing) {
                    getView().showErrorPage();
                }
                getView().toastMsg(msg);
            }

            @Override
            public void onSuccess(ChildWorkResponse childWorkResponse) {
                // An empty page 1 shows the empty state, while an empty later page is passed on
                // and appends nothing.
                if (childWorkResponse.result.data.size() == 0 && page == 1) {
                    getView().showEmptyPage();
                } else {
                    getView().showChildWorks(childWorkResponse.result.data, isRefreshing);
                }
                lastCount = childWorkResponse.result.data.size();
            }

            @Override
            public void onFail(String errorCode, String msg) {
                super.onFail(errorCode, msg);
                if (isRefreshing) {
                    getView().showErrorPage();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                updatePageIndex(lastCount);
            }
        }));
    }


    /**
     * Example: a refresh returning 10 items sets pageIndex to 2; loadMore then fetches page 2, and
     * 4 items move it to 3 and make the next loadMore show no more data.
     */
    private void updatePageIndex(int resultSize) {
        if (resultSize != 0) {
            if (isRefreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }

        // Cleared after every completion, so only the load that set it is treated as a refresh.
        isRefreshing = false;
    }


}
