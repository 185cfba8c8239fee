package com.renteto.parents.x.im.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.ContactMessageWithUser;
import com.renteto.parents.x.im.entity.CourseMessageWithUser;
import com.renteto.parents.chat.im.message.ContactMessage;
import com.renteto.parents.chat.im.message.CourseMessage;
import com.renteto.parents.chat.im.message.StudentDetailMessage;
import com.renteto.parents.x.im.ui.presenter.ChatPresenter;
import com.renteto.parents.x.im.ui.view.ChatView;
import com.renteto.parents.x.im.utils.FriendUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

/**
 * 会话
 */
public class ChatConversationFragment extends ConversationFragment implements ChatView {
    private ListView messageList;
    private ChatPresenter presenter;
    private CompositeSubscription subscriptions;
    private RongExtension extension;
    private Conversation.ConversationType conversationType;
    private String targetId = "";
    private Friend friend;
    private Groups group;
    private RongToken rongToken;
    private AnnounceListener presenterHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        presenter = new ChatPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        extension = view.findViewById(R.id.rc_extension);
        View messageView = findViewById(view, R.id.rc_layout_msg_list);
        messageList = (ListView) findViewById(messageView, R.id.rc_list);


        List<RongToken> rongTokens = DbCoreManager.getDaoSession().getRongTokenDao().loadAll();
        if (rongTokens.size() == 1) {
            rongToken = rongTokens.get(0);
        }
        return view;
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (rongToken != null && !TextUtils.isEmpty(targetId)) {
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                presenter.sendTextMessage(rongToken.getUserId(), targetId, "RC:TxtMsg", text, friend, null);
            } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
                presenter.sendGroupTextMessage(rongToken.getUserId(), targetId, "RC:TxtMsg", text, null);
            }
        }
    }

    /**
     * 重发消息
     */
    @Override
    public void onResendItemClick(io.rong.imlib.model.Message message) {
        if (rongToken != null && !TextUtils.isEmpty(targetId) && (friend != null || Conversation.ConversationType.GROUP.equals(conversationType))) {
            if (message.getContent() instanceof TextMessage) {
                if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    presenter.sendTextMessage(rongToken.getUserId(), targetId, "RC:TxtMsg", "", friend, (TextMessage) message.getContent());
                } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
                    presenter.sendGroupTextMessage(rongToken.getUserId(), targetId, "RC:TxtMsg", "", (TextMessage) message.getContent());
                }
            } else if (message.getContent() instanceof ContactMessage) {
                ContactMessage contactMessage = (ContactMessage) message.getContent();
                presenter.sendContactMessage(rongToken.getUserId(), targetId, "JY:CardMsg",
                        new ContactMessageWithUser(contactMessage.getUserId(), contactMessage.getName(), contactMessage.getPortraitUri(),
                                contactMessage.getSendUserId(), contactMessage.getSendUserName(), ApiConfig2.getConfigValue(), contactMessage.getExtra(), presenter.getCurrentUserDetail()), friend);
            } else if (message.getContent() instanceof CourseMessage) {
                CourseMessage courseMessage = (CourseMessage) message.getContent();
                presenter.sendCourseMessage(rongToken.getUserId(), targetId, "JY:CourseMsg",
                        new CourseMessageWithUser(courseMessage.getCourseId(), courseMessage.getCourseName(), courseMessage.getCourseImg(), "", courseMessage.getSendUserId(), courseMessage.getSendUserName(), courseMessage.getExtra(), presenter.getCurrentUserDetail()), friend);
            } else if (message.getContent() instanceof StudentDetailMessage) {
                StudentDetailMessage studentDetailMessage = (StudentDetailMessage) message.getContent();
                presenter.sendCourseMessage(rongToken.getUserId(), targetId, "JY:StudentDetailMsg",
                        new CourseMessageWithUser(studentDetailMessage.getStudentId(), studentDetailMessage.getStudentName(), studentDetailMessage.getStudentImg(), "", studentDetailMessage.getSendUserId(), studentDetailMessage.getSendUserName(), studentDetailMessage.getExtra(), presenter.getCurrentUserDetail()), friend);
            }
        }
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        if (uri != null) {
            conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");

            Intent intent = getActivity().getIntent();
            Bundle extras = intent.getExtras();
            if (Conversation.ConversationType.PRIVATE.equals(conversationType)) {
                if (extras != null) {
                    friend = extras.getParcelable("FRIEND");
                } else {
                    friend = FriendUtils.findFriend(targetId);
                }
            } else if (Conversation.ConversationType.GROUP.equals(conversationType)) {
                if (extras != null) {
                    group = extras.getParcelable("GROUPS");
                    RongIM.getInstance().refreshGroupInfoCache(new Group(group.id, group.group_name, TextUtils.isEmpty(group.group_avatar) ? null : Uri.parse(group.group_avatar)));
                } else {
                    RongUserInfoManager.getInstance().getGroupInfo(targetId);
                }
            }
        }
    }

    public Friend getFriend() {
        return friend == null ? null : friend;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    /**
     * 未读回执点击
     */
    @Override
    public void onReadReceiptStateClick(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {

        }
    }

    @Override
    public void onWarningDialog(String msg) {
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }


    @Override
    public void onShowAnnounceView(String title, String content) {
        if (presenterHolder != null) {
            presenterHolder.showAnnounce(title, content);
        }
    }

    @Override
    public void updateSentStatus(int messageId, Message.SentStatus states) {
        for (int i = 0; i < getMessageAdapter().getCount(); i++) {
            io.rong.imkit.model.UIMessage item = getMessageAdapter().getItem(i);
            if (item.getMessage().getMessageId() == messageId) {
                item.getMessage().setSentStatus(states);
                RongContext.getInstance().getEventBus().post(item.getMessage());
                break;
            }
        }
        getMessageAdapter().notifyDataSetChanged();
    }

    @Override
    public void onShowStarAndTabletDialog(String appraisalType) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity().isFinishing()) {
            //离开界面，解除服务评价回调
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
        if (!extension.isExtensionExpanded()) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.requestFocusFromTouch();
                    messageList.setSelection(messageList.getCount() - messageList.getFooterViewsCount() - messageList.getHeaderViewsCount());
                }
            }, 100);
        }
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup pluginBoard) {
        if (!extension.isExtensionExpanded()) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.requestFocusFromTouch();
                    messageList.setSelection(messageList.getCount() - messageList.getFooterViewsCount() - messageList.getHeaderViewsCount());
                }
            }, 100);
        }

    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }

    @Override
    public String getDraftTitle() {
        return null;
    }

    @Override
    public void onTitleChanged(@NonNull String title) {

    }

    @Override
    public void onUnreadCount(int unreadCount) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptions != null && subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
    }

    public interface AnnounceListener {
        public void showAnnounce(String title, String content);
    }
}
