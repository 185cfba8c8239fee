/*
 * Loads the parent's message list in pages of fifteen and deletes single messages. Each list
 * request first clears the static total in CounterStats and posts a CounterStats event on the
 * EventBus, then fetches the page with the parent id and the push key from AppConfig. Paging uses
 * refreshing, loadedCount and pageIndex, advanced in onDone, with a network-error branch keyed on
 * the page number instead of the refresh flag.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.params.UpMessageParams;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.api.response.UpMessageResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.view.PushCourseView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MessagePresenter extends BaseMvpPresenter<PushCourseView>
{
    private int pageIndex = 1;
    private final int pageSize = 15;
    private boolean refreshing = false;
    /**
     * Messages in the last page; reset to 0 as each request starts.
     */
    private int loadedCount = 0;

    public void refresh()
    {
        getView().showLoadingView();
        refreshing = true;
        requestMessages(1);
    }

    public void loadMore()
    {
        // Fewer than fifteen messages in the last page means the end was reached; the loading
        // indicator is shown and hidden at once and no request is sent.
        if (loadedCount < pageSize)
        {
            getView().showLoading();
            getView().hideLoading();
            return;
        }
        requestMessages(pageIndex);
    }

    private void requestMessages(final int page)
    {
        // The static total is cleared before the event is posted, on refresh and load-more alike.
        CounterStats.total=null;
        EventBus.post(new CounterStats());
        GetMessageListParams params = new GetMessageListParams.Builder()
                .getMessage(UserSession.getParentId(),"1", AppConfig.getJpushKey())
                .pageInfo(page, pageSize).build();
        loadedCount = 0;
        addSubscription(ParentApi.getMessageList(params).subscribe(new ApiCallbackSubscriber<GetMessageListResponse>()
        {
            @Override
            public void onFinish()
            {
                super.onFinish();
                getView().showLoading();
            }

            @Override
            public void onResponse(GetMessageListResponse getMessageListResponse)
            {
                // Only a first page with total 0 shows the error view; otherwise data goes to the
                // view with the refreshing flag.
                if (getMessageListResponse.result.total == 0 && page==1){
                    getView().showError();
                }
                else
                {
                    getView().showPushCourses(getMessageListResponse.result.data,refreshing);
                }
                // Counts received items, which loadMore compares with pageSize.
                loadedCount=getMessageListResponse.result.data.size();
            }

            @Override
            public void onFail(String message)
            {
                super.onFail(message);
                if (refreshing) getView().showEmpty();
                getView().toastMsg(message);
            }

            @Override
            public void onResponseError(String message, String code)
            {
                super.onResponseError(message, code);
                if (refreshing) getView().showEmpty();
            }

            @Override
            public void onNetworkError()
            {
                super.onNetworkError();
                // Here the page number decides rather than refreshing: any network error on page 1
                // shows the empty view.
                if (page==1) getView().showEmpty();
            }

            @Override
            public void onDone()
            {
                super.onDone();
                updatePageIndex(loadedCount);
            }
        }));
    }

    /**
     * Example: a refresh with 15 messages sets pageIndex to 2, a load-more with 15 makes it 3, and
     * an empty or failed page leaves it; refreshing is cleared in every case.
     */
    private void updatePageIndex(int loadedCount)
    {
        if (loadedCount!=0)
        {
            if (refreshing) pageIndex=2;
            else ++pageIndex;
        }

        refreshing=false;
    }

    /**
     * Asks the server to mark one message deleted, with isDelete "1", and calls showCount with the
     * caller's list position only when the response code equals "API_COMM_001". Paging state is
     * left untouched.
     */
    public void deleteMessage(String message_id ,final int position)
    {
        addSubscription(ParentApi.upMessage(new UpMessageParams.Builder()
                .build(UserSession.getParentId(),message_id)
                .isDelete("1").build())
                .subscribe(new ApiCallbackSubscriber<UpMessageResponse>()
                {
                    @Override
                    public void onResponse(UpMessageResponse upMessageResponse)
                    {
                        if (upMessageResponse.code.equals("API_COMM_001")){
                            getView().showCount(position);
                        }
                    }
                }));
    }
}
