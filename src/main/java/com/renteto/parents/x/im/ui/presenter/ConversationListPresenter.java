/*
 * Fetches the newest push message for the signed-in parent and gives its text and a formatted time
 * to a HelperMessageView. The request is built from the session's parent id, a fixed "1" argument
 * and the AppConfig key, and it is registered through addSubscription. On reply, the presenter
 * either shows the first item or clears both fields.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.common.util.DateUtils2;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.im.ui.view.HelperMessageView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import io.rong.imkit.utils.RongDateUtils;

public class ConversationListPresenter extends BaseMvpPresenter<HelperMessageView> {

    /**
     * Both paging values are 1, and only element 0 of the returned data is read, so at most one
     * message reaches the view per call.
     */
    public void loadLatestMessage() {
        addSubscription(ParentApi.getMessageList(
                new GetMessageListParams
                        .Builder()
                        .getMessage(UserSession.getParentId(), "1", AppConfig.getJpushKey())
                        .pageInfo(1, 1)
                        .build())
                .subscribe(new ApiCallbackSubscriber<GetMessageListResponse>() {
                    @Override
                    public void onResponse(GetMessageListResponse response) {
                        // Each level is null-checked before indexing, so a reply with no result,
                        // no data list or an empty list goes to the clearing branch instead.
                        if (response.result != null && response.result.data != null && response.result.data.size() > 0) {
                            // created is parsed by DateUtils2 with the yyyy-MM-dd HH:mm:ss
                            // pattern, then RongDateUtils formats it in conversation-list style
                            // using the view's Context.
                            getView().showHelperMessage(response.result.data.get(0).push_content, RongDateUtils.getConversationListFormatDate(DateUtils2.parseDate(response.result.data.get(0).created, "yyyy-MM-dd HH:mm:ss"), getView().getViewContext()));
                        } else {
                            getView().showHelperMessage("", "");
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        // These overrides only delegate to ApiCallbackSubscriber, so errors and
                        // completion get its default handling and the view is not touched.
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
