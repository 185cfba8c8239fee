package com.renteto.parents.x.im.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.im.ui.activity.ContactActivity;
import com.renteto.parents.x.im.ui.presenter.ConversationListPresenter;
import com.renteto.parents.x.im.ui.view.HelperMessageView;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import rx.functions.Action1;

public class MyConversationListFragment extends BaseMvpFragment implements HelperMessageView {

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.ll_app_helper)
    LinearLayout ll_app_helper;
    @Bind(R.id.tv_unread_message)
    TextView tv_unread_message;
    @Bind(R.id.fl_unread_view_left)
    FrameLayout fl_unread_view_left;
    @Bind(R.id.tv_message_content)
    TextView tv_message_content;
    @Bind(R.id.tv_message_time)
    TextView tv_message_time;
    @Bind(R.id.tv_conversation_title)
    TextView tv_conversation_title;
    private ConversationListFragment conversationList;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_conversation_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        String merchanName = TextUtils.isEmpty(AppPreferences.getMerchantName())?getString(R.string.app_name):AppPreferences.getMerchantName();
        tv_conversation_title.setText(merchanName+"小助手");
    }

    private void setupContent() {
        conversationList = createConversationList();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_container, conversationList)
                .show(conversationList)
                .commit();

        //显示未读消息的行
        if (CounterStats.delta != null && CounterStats.delta > 0) {
            tv_unread_message.setText(CounterStats.delta.toString());
            fl_unread_view_left.setVisibility(View.VISIBLE);
        }

        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivity.start(getHostActivity());
            }
        });

        ((ConversationListPresenter)presenter).loadLatestMessage();
        ((ConversationListPresenter)presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counter) {
                onUnreadEvent(counter);
            }

            public void onUnreadEvent(CounterStats counter) {
                if (CounterStats.total != null) {
                    if (CounterStats.delta != null && CounterStats.delta > 0) {
                        tv_unread_message.setText(CounterStats.delta.toString());
                        fl_unread_view_left.setVisibility(View.VISIBLE);
                    }
                    if (CounterStats.total > 0 && getView() != null && getView().getVisibility() == View.VISIBLE) {
                        if (tv_message_content != null && tv_message_time != null && !TextUtils.isEmpty(AppPreferences.getPushMessageContent()) && !TextUtils.isEmpty(AppPreferences.getPushMessageTime())) {
                            tv_message_content.setText(AppPreferences.getPushMessageContent());
                            tv_message_time.setText(AppPreferences.getPushMessageTime());
                        }
                    }
                }
            }
        }));

        //对话刷新
        ((ConversationListPresenter)presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState emptyState) {
                onConversationRefresh(emptyState);
            }

            public void onConversationRefresh(EmptyState state) {
                ((ConversationListPresenter) presenter).loadLatestMessage();
            }
        }));

        //进入聊天助手
        addSubscription(RxView.clicks(findView(R.id.rl_app_helper))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onHelperClick(aVoid);
                    }

                    public void onHelperClick(Void v) {
                        MessageWebActivity.start(getActivity());
                        fl_unread_view_left.setVisibility(View.GONE);
                        CounterStats.resetDelta();
                        EventBus.post(new CounterStats());
                    }
                }));
    }

    /**
     * 会话列表
     */
    private ConversationListFragment createConversationList() {
        conversationList = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")  //群组会话
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false") //公共服务号会话
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false") //订阅号会话
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true") //系统
                .build();
        conversationList.setUri(uri);
        return conversationList;
    }

    protected ConversationListPresenter newPresenter() {
        return new ConversationListPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
        if (isVisibleToUser && tv_message_content != null && tv_message_time != null) {
            tv_message_content.setText(TextUtils.isEmpty(AppPreferences.getPushMessageContent()) ? "" : AppPreferences.getPushMessageContent());
            tv_message_time.setText(TextUtils.isEmpty(AppPreferences.getPushMessageTime()) ? "" : AppPreferences.getPushMessageTime());
        }
    }

    @Override
    public void showHelperMessage(final String content, String time) {
        tv_message_content.setText(TextUtils.isEmpty(content) ? "" : content);
        tv_message_time.setText(TextUtils.isEmpty(time) ? "" : time);
        AppPreferences.setPushMessageContent(content);
        AppPreferences.setPushMessageTime(time);
    }
}
