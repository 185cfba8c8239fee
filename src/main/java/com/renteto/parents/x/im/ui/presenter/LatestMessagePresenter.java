/*
 * Fetches the single newest push message for the signed-in parent and gives its text and a
 * conversation-list formatted time to a LatestMessageView. The request and its one-item paging
 * match ConversationListPresenter, but here the time is parsed with TimeUtils.parseTime.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.im.ui.view.LatestMessageView;
import com.renteto.parents.app.utils.TimeUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import io.rong.imkit.utils.RongDateUtils;

public class LatestMessagePresenter extends BaseMvpPresenter<LatestMessageView> {

    public void loadLatestMessage()
    {
        addSubscription(ParentApi.getMessageList(
                new GetMessageListParams
                        .Builder()
                        .getMessage(UserSession.getParentId(), "1",AppConfig.getJpushKey())
                        .pageInfo(1,1)
                        .build())
        .subscribe(new ApiCallbackSubscriber<GetMessageListResponse>() {
            @Override
            public void onResponse(GetMessageListResponse response) {
                // With no result, no data list or an empty list, nothing is sent to the view, so
                // whatever it showed before stays.
                if (response.result!=null&&response.result.data!=null&&response.result.data.size()>0)
                {
                    // created is parsed with the yyyy-MM-dd HH:mm:ss pattern and then formatted by
                    // RongDateUtils, which needs the view's Context.
                    getView().showLatestMessage(response.result.data.get(0).push_content, RongDateUtils.getConversationListFormatDate(TimeUtils.parseTime(response.result.data.get(0).created, "yyyy-MM-dd HH:mm:ss"),getView().getViewContext()));
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                // The remaining overrides only call their base versions, so errors and completion
                // get ApiCallbackSubscriber's default handling.
                super.onErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onTerminated() {
                super.onTerminated();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        }));
    }
}
