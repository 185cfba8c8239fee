/*
 * Sends outgoing chat messages in two stages: each send method first inserts the message into the
 * local Rong IM store with SENDING status, and only after that insert succeeds does it post a JSON
 * copy to the app's own server through ParentApi. The server's answer then goes to
 * updateMessageStatus, which writes SENT or FAILED into the local store and tells the ChatView
 * which message id changed. Private text, contact and course sends share postPrivateMessage, while
 * group text uses postGroupMessage. Text payloads carry the sender's profile built by
 * getCurrentUserDetail, so the server receives more than the bare text.
 */
package com.renteto.parents.x.im.ui.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.params.ConversationMessageParams;
import com.renteto.parents.api.response.SendMessageResponse;
import com.renteto.parents.x.im.entity.ContactMessageWithUser;
import com.renteto.parents.x.im.entity.CourseMessageWithUser;
import com.renteto.parents.x.im.entity.TextMessageWithUser;
import com.renteto.parents.x.im.entity.UserDetail;
import com.renteto.parents.chat.im.message.ContactMessage;
import com.renteto.parents.chat.im.message.CourseMessage;
import com.renteto.parents.x.im.ui.view.ChatView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ChatPresenter extends BaseMvpPresenter<ChatView> {
    /**
     * When historyMessage is not null it replaces content: its text goes into the server payload
     * and that same object is inserted locally. When it is null, a new TextMessage is built from
     * content.
     */
    public void sendTextMessage(
            final String fromUserId, final String toUserId, String objectName,
            String content, Friend friend, TextMessage historyMessage) {
        String contentResult;
        TextMessage textMessage;
        if (historyMessage == null) {
            // The server payload wraps the text with the current sender's id, name and avatar and
            // is serialised by Gson. The local TextMessage holds only the bare text.
            contentResult = new Gson().toJson(new TextMessageWithUser(content, getCurrentUserDetail()));
            textMessage = new TextMessage(content);
        } else {
            contentResult = new Gson().toJson(new TextMessageWithUser(historyMessage.getContent(), getCurrentUserDetail()));
            textMessage = historyMessage;
        }
        // params is final because the insert callback reads it later, after this method has
        // returned. An empty friend portrait falls back to a fixed default logo address. friend
        // must not be null, since its getters are called directly.
        final ConversationMessageParams params = new ConversationMessageParams.Builder()
                .fromUserId(fromUserId)
                .toUserId(toUserId)
                .objectName(objectName)
                .toUserAvatar(TextUtils.isEmpty(friend.getPortraitUri()) ? "http://file.example/imlogo.png" : friend.getPortraitUri())
                .toUserName(friend.getName())
                .content(contentResult)
                .build();
        // The server is only contacted from inside the insert callback, so a failed local insert
        // means no post and no status change.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, toUserId,
                Message.SentStatus.SENDING, textMessage, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessageInserted((Message) o);
                    }

                    // The sender id and SENDING status are set on the returned object. The post
                    // then carries the store's own message id, so the later server result can be
                    // matched back to this local row.
                    public void onMessageInserted(Message message) {
                        message.setUId(fromUserId);
                        message.setSentStatus(Message.SentStatus.SENDING);
                        postPrivateMessage(params, message.getMessageId());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    public void sendContactMessage(
            final String fromUserId, final String toUserId,
            String objectName, ContactMessageWithUser contactMessageWithUser, Friend friend) {
        // The contact entity is serialised whole as the payload. The text path instead wraps its
        // content with getCurrentUserDetail.
        String contentResult = new Gson().toJson(contactMessageWithUser);
        // Unlike the text path, the friend's portrait is passed through as is, with no default.
        final ConversationMessageParams params = new ConversationMessageParams.Builder()
                .fromUserId(fromUserId)
                .toUserId(toUserId)
                .objectName(objectName)
                .toUserAvatar(friend.getPortraitUri())
                .toUserName(friend.getName())
                .content(contentResult)
                .build();
        // The local contact card carries the merchant id from ApiConfig2 in addition to the sender
        // fields.
        ContactMessage contactMessage = new ContactMessage(
                contactMessageWithUser.getUserId(),
                contactMessageWithUser.getName(),
                contactMessageWithUser.getPortraitUri(),
                contactMessageWithUser.getSendUserId(),
                contactMessageWithUser.getSendUserName(),
                ApiConfig2.getMerchantId(),
                contactMessageWithUser.getExtra());

        // Same insert-then-post sequence as the text path, with the contact card as the local
        // content.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, toUserId,
                Message.SentStatus.SENDING, contactMessage, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessageInserted((Message) o);
                    }

                    public void onMessageInserted(Message message) {
                        message.setUId(fromUserId);
                        message.setSentStatus(Message.SentStatus.SENDING);
                        postPrivateMessage(params, message.getMessageId());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    public void sendCourseMessage(
            final String fromUserId, final String toUserId,
            String objectName, CourseMessageWithUser courseMessageWithUser, Friend friend) {
        // The course entity is serialised whole, and the params match the contact path field for
        // field.
        String contentResult = new Gson().toJson(courseMessageWithUser);
        final ConversationMessageParams params = new ConversationMessageParams.Builder()
                .fromUserId(fromUserId)
                .toUserId(toUserId)
                .objectName(objectName)
                .toUserAvatar(friend.getPortraitUri())
                .toUserName(friend.getName())
                .content(contentResult)
                .build();

        // The local card is built from the course fields plus sender id, name and extra. It
        // carries no merchant id.
        CourseMessage courseMessage = new CourseMessage(
                courseMessageWithUser.getCourseId(),
                courseMessageWithUser.getCourseName(),
                courseMessageWithUser.getCourseImg(),
                courseMessageWithUser.getTitle(),
                courseMessageWithUser.getSendUserId(),
                courseMessageWithUser.getSendUserName(),
                courseMessageWithUser.getExtra());

        // Same insert-then-post sequence, with the course card as the local content.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, toUserId,
                Message.SentStatus.SENDING, courseMessage, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessageInserted((Message) o);
                    }

                    public void onMessageInserted(Message message) {
                        message.setUId(fromUserId);
                        message.setSentStatus(Message.SentStatus.SENDING);
                        postPrivateMessage(params, message.getMessageId());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * Posts through ParentApi.sendConversationMessage and maps every outcome to a local status.
     * messageId is the local store id captured when the insert finished, and it is final because
     * the subscriber reads it later.
     */
    private void postPrivateMessage(ConversationMessageParams params, final int messageId) {
        addSubscription(
                ParentApi.sendConversationMessage(params)
                        .subscribe(new ApiCallbackSubscriber<SendMessageResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public void onSuccess(SendMessageResponse response) {
                                // Only a result code of exactly "200" marks SENT. A code such as
                                // "500", or a null code, makes equals return false and falls to
                                // FAILED.
                                if ("200".equals(response.result.code)) {
                                    updateMessageStatus(Message.SentStatus.SENT, messageId);
                                } else {
                                    updateMessageStatus(Message.SentStatus.FAILED, messageId);
                                }
                            }

                            // Each error path calls super first, so the base subscriber's own
                            // handling still runs, then marks the message FAILED. Transport
                            // errors, failures and API errors all end the same way.
                            @Override
                            public void onError(String message) {
                                super.onError(message);
                                updateMessageStatus(Message.SentStatus.FAILED, messageId);
                            }

                            @Override
                            public void onFailure() {
                                super.onFailure();
                                updateMessageStatus(Message.SentStatus.FAILED, messageId);
                            }

                            @Override
                            public void onApiError(String code, String message) {
                                super.onApiError(code, message);
                                updateMessageStatus(Message.SentStatus.FAILED, messageId);
                            }
                        }));
    }

    /**
     * Group variant of sendTextMessage with the same historyMessage rule. The params carry
     * toGroupId and no recipient name or avatar, and the message is inserted into a GROUP
     * conversation keyed by the group id.
     */
    public void sendGroupTextMessage(
            final String fromUserId, final String toGroupId,
            String objectName, String content, TextMessage historyMessage) {
        String contentResult;
        TextMessage textMessage;
        if (historyMessage == null) {
            contentResult = new Gson().toJson(new TextMessageWithUser(content, getCurrentUserDetail()));
            textMessage = new TextMessage(content);
        } else {
            contentResult = new Gson().toJson(new TextMessageWithUser(historyMessage.getContent(), getCurrentUserDetail()));
            textMessage = historyMessage;
        }
        final ConversationMessageParams params = new ConversationMessageParams.Builder()
                .objectName(objectName)
                .fromUserId(fromUserId)
                .toGroupId(toGroupId)
                .content(contentResult)
                .build();
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP, toGroupId,
                Message.SentStatus.SENDING, textMessage, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessageInserted((Message) o);
                    }

                    public void onMessageInserted(Message message) {
                        message.setUId(fromUserId);
                        message.setSentStatus(Message.SentStatus.SENDING);
                        // Group sends go to postGroupMessage rather than postPrivateMessage, so
                        // they hit a different API call.
                        postGroupMessage(params, message.getMessageId());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * Same status mapping as postPrivateMessage, but it posts through
     * ParentApi.resendConversationMessage and does not override onFinish.
     */
    private void postGroupMessage(ConversationMessageParams params, final int messageId) {
        addSubscription(
                ParentApi.resendConversationMessage(params)
                        .subscribe(new ApiCallbackSubscriber<SendMessageResponse>() {
                            @Override
                            public void onSuccess(SendMessageResponse response) {
                                if ("200".equals(response.result.code)) {
                                    updateMessageStatus(Message.SentStatus.SENT, messageId);
                                } else {
                                    updateMessageStatus(Message.SentStatus.FAILED, messageId);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                super.onError(message);
                                updateMessageStatus(Message.SentStatus.FAILED, messageId);
                            }

                            @Override
                            public void onFailure() {
                                super.onFailure();
                                updateMessageStatus(Message.SentStatus.FAILED, messageId);
                            }

                            @Override
                            public void onApiError(String code, String message) {
                                super.onApiError(code, message);
                                updateMessageStatus(Message.SentStatus.FAILED, messageId);
                            }
                        })
        );
    }

    /**
     * Writes status into the local store for messageId and, once the SDK reports success, tells
     * the view through updateSentStatus. The view is updated whatever Boolean comes back, and an
     * SDK error leaves the view unchanged.
     */
    private void updateMessageStatus(final Message.SentStatus status, final int messageId) {
        RongIM.getInstance().setMessageSentStatus(messageId, status, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onStatusUpdated((Boolean) o);
            }

            public void onStatusUpdated(Boolean success) {
                getView().updateSentStatus(messageId, status);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * The display name is the session name, or, when that is empty, the fixed prefix plus the last
     * four phone characters. For example, phone "13812345678" (length 11 > 4) gives the prefix
     * followed by "5678", while a phone of four or fewer characters gives the prefix alone. An
     * empty avatar falls back to the default logo address.
     */
    public UserDetail getCurrentUserDetail() {
        String name = TextUtils.isEmpty(UserSession.getName())
                ? (UserSession.getPhone().length() > 4
                ? "家长" + UserSession.getPhone().substring(UserSession.getPhone().length() - 4)
                : "家长")
                : UserSession.getName();
        return new UserDetail(UserSession.getParentId(), name,
                TextUtils.isEmpty(UserSession.getAvatar()) ? "http://file.example/imlogo.png" : UserSession.getAvatar());
    }

}
