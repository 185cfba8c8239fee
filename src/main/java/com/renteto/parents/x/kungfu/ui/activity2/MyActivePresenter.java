/*
 * Pages through the activities tied to the session phone number for an ActiveListSourceView, ten
 * per request, taking the activity type from the view's source. It uses the same cursor scheme as
 * ContestPresenter: loadFirstPage and refreshPage request page 1 in refreshing mode, and
 * loadNextPage requests the stored page only after a full page. updatePage advances the cursor and
 * clears refreshing after each request. Unlike ContestPresenter, it calls queryActiveList and does
 * not call buildWithMerchantId.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ActiveListParams;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.kungfu.ui.view.ActiveListSourceView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MyActivePresenter extends BaseMvpPresenter<ActiveListSourceView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * This is 0 until a response arrives, so calling loadNextPage before any page has loaded only
     * updates the retry and empty controls.
     */
    private int lastCount = 0;

    public void loadFirstPage() {
        getView().showLoading();
        refreshing = true;
        requestPage(1);
    }

    public void refreshPage() {
        refreshing = true;
        requestPage(1);
    }

    public void loadNextPage() {
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestPage(page);
        }
    }

    private void requestPage(final int page) {
        ActiveListParams.Builder builder = new ActiveListParams.Builder();
        builder
                .activityTypeId(getView().getSource())
                .parent_phone(UserSession.getPhone())
                .currPage(page)
                .pageSize(pageSize);
        // received stays 0 on any non-response outcome, so page stays where it is; lastCount is kept.
        addSubscription(ParentApi.queryActiveList(builder.build())
                .subscribe(new ApiCallbackSubscriber<ActiveListResonse>() {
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
                    public void onResponse(ActiveListResonse response) {
                        // page is the requested number; an empty page 1 hides retry rather than
                        // passing an empty list to showActives.
                        if (response.result.data.size() == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showActives(response.result.data, refreshing);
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
     * Example: a refresh that returns 10 items sets the cursor to 2, a following load of 10 moves
     * it to 3, and a load of 0 leaves it at 3.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
