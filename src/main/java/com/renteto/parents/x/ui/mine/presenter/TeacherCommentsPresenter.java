/*
 * Pages through the parent's teacher comments ten at a time. page holds the next page to load,
 * refreshing marks a first-page load, and lastCount holds the size of the last page received. For
 * example, reload fetches page 1; ten items set page to 2; loadMore then fetches page 2; four
 * items set page to 3; the next loadMore sees 4 < 10 and shows no more.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.ui.mine.view.TeacherCommentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class TeacherCommentsPresenter extends BaseMvpPresenter<TeacherCommentsView> {

    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    private int lastCount = 0;

    public void reload() {
        getView().showLoading();
        refreshing = true;
        // Unlike refresh, reload shows the loading state first. Both restart at page 1.
        fetchComments(1);
    }

    public void refresh() {
        refreshing = true;
        fetchComments(1);
    }

    public void loadMore() {
        // A page shorter than the page size means there is nothing more to load
        if (lastCount < pageSize) {
            getView().finishLoading();
            getView().showNoMore();
        } else {
            fetchComments(page);
        }
    }

    private void fetchComments(int target) {
        TeacherCommentsParams.Builder builder = new TeacherCommentsParams.Builder();
        builder.parentId(UserSession.getParentId())
                .pageInfo(target, pageSize);
        // Reset so that a request without a success leaves 0, which stops page from advancing and
        // makes the next loadMore report no more.
        lastCount = 0;
        addSubscription(ParentApi.getTeacherComments(builder.buildWithDefaultMerchantId()).subscribe(new ApiCallbackSubscriber<TeacherCommentsResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                getView().finishLoading();
            }

            @Override
            public void onError(String e) {
                // The error page appears only for first-page loads. Load-more errors only show the
                // message, and the base handler is not called.
                if (refreshing) {
                    getView().showErrorPage();
                }
                getView().showMessage(e);
            }

            @Override
            public void onSuccess(TeacherCommentsResponse data) {
                // A total of zero shows the empty state instead of a list. lastCount is still set
                // from the returned data.
                if (data.result.total == 0) {
                    getView().showEmpty();
                } else {
                    getView().showTeacherComments(data.result.data, refreshing);
                }
                lastCount = data.result.data.size();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (refreshing) {
                    getView().showErrorPage();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                advancePage(lastCount);
            }
        }));
    }

    /**
     * A first-page load that returns items sets the next page to 2, and later loads add one. A
     * zero count leaves page as is, and refreshing is cleared either way.
     */
    private void advancePage(int count) {
        if (count != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page += 1;
            }
        }
        refreshing = false;
    }
}
