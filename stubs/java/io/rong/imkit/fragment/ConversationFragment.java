// Stand-in for RongCloud IM's ConversationFragment (io.rong; no registry serves the SDK): a plain
// chat screen for the conversation named by its Uri ("rong://<package>/conversation/<type>?targetId=").
// It lists the conversation's messages from RongIM's store, each drawn by the template registered for
// its content (else as text), with sender, time and send status and a resend action on failed ones;
// below it the RongExtension input bar. It follows the store's changes on RongContext's event bus and
// marks the conversation read while shown. The hooks that subclasses override are called from the bar.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Imitates the SDK's chat screen by building one plain row for every message on each redraw, read
 * straight from RongIM's in-memory store. Unlike the SDK screen, it has no paging, typing state or
 * read receipt display.
 */
public class ConversationFragment extends Fragment implements RongContext.EventBus.Subscriber {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private final MessageListAdapter adapter = new MessageListAdapter();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout listLayout = new FrameLayout(context);
        listLayout.setId(ConversationListFragment.id(context, "rc_layout_msg_list"));
        ListView list = new ListView(context);
        list.setId(ConversationListFragment.id(context, "rc_list"));
        list.setAdapter(adapter);
        listLayout.addView(list);
        root.addView(listLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setId(ConversationListFragment.id(context, "rc_extension"));
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        initFragment(uri);
        return root;
    }

    protected void initFragment(Uri uri) {
        if (uri == null) return;
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        extension.setConversation(this, conversationType, targetId);
        RongContext.getInstance().getEventBus().register(this);
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        RongContext.getInstance().getEventBus().unregister(this);
        if (extension != null) extension.detach();
        super.onDestroyView();
    }

    @Override
    public void onEvent(Object event) {
        reload();
    }

    private void reload() {
        if (conversationType == null) return;
        if (isResumed()) RongIM.getInstance().markRead(conversationType, targetId);
        adapter.setMessages(RongIM.getInstance().getHistoryMessages(conversationType, targetId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /** Sends the typed text: it is stored as a sent text message of this conversation. */
    public void onSendToggleClick(View v, String text) {
        if (!TextUtils.isEmpty(text)) {
            RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT, new TextMessage(text), null);
        }
    }

    /** Sends a failed message's content again as a new message. */
    public void onResendItemClick(Message message) {
        RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT, message.getContent(), null);
    }

    public void onReadReceiptStateClick(Message message) {
    }

    public void onWarningDialog(String msg) {
        if (getActivity() != null) new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    public void onShowAnnounceView(String title, String content) {
    }

    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    public boolean showMoreClickItem() {
        return false;
    }

    public class MessageListAdapter extends BaseAdapter {
        private final List<UIMessage> items = new ArrayList<>();

        void setMessages(List<Message> messages) {
            items.clear();
            for (Message message : messages) items.add(new UIMessage(message));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getMessage().getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final UIMessage item = items.get(position);
            final Message message = item.getMessage();
            boolean sent = item.getMessageDirection() == Message.MessageDirection.SEND;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setPadding(16, 8, 16, 8);
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            if (sender == null) sender = message.getContent().getUserInfo();
            String status = message.getSentStatus() == Message.SentStatus.SENDING ? "  发送中"
                    : message.getSentStatus() == Message.SentStatus.FAILED ? "  发送失败" : "";
            TextView header = new TextView(context);
            header.setText((sender != null && sender.getName() != null ? sender.getName() : String.valueOf(message.getSenderUserId()))
                    + "  " + RongDateUtils.getConversationListFormatDate(message.getSentTime(), context) + (sent ? status : ""));
            row.addView(header);
            final MessageContent content = message.getContent();
            final IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            View body;
            if (provider != null) {
                body = provider.newView(context, row);
                provider.bindView(body, position, content, item);
                body.setOnClickListener(v -> provider.onItemClick(v, position, content, item));
            } else {
                TextView text = new TextView(context);
                text.setText(ConversationListFragment.summary(context, content));
                body = text;
            }
            row.addView(body);
            if (sent && message.getSentStatus() == Message.SentStatus.FAILED) {
                TextView resend = new TextView(context);
                resend.setText("重发");
                resend.setOnClickListener(v -> onResendItemClick(message));
                row.addView(resend);
            }
            return row;
        }
    }
}
