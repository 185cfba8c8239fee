// Stand-in for RongCloud IM's ConversationListFragment (io.rong; no registry serves the SDK): a plain
// list of the connected user's conversations of the types named in its Uri's query
// ("rong://<package>/conversationlist?private=false&group=false..."), top ones first, each with its
// title (cached user or group name, else the id), unread count, latest message and time; a tap opens
// the conversation. It follows the store's changes on RongContext's event bus.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the SDK's conversation list with plain text rows in an ArrayAdapter instead of its item
 * templates, rebuilt from RongIM on every bus event and on resume.
 */
public class ConversationListFragment extends Fragment implements RongContext.EventBus.Subscriber {
    private Uri uri;
    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView list = new ListView(context);
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = conversations.get(position);
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(), conversation.getTargetId(), title(conversation), null);
        });
        RongContext.getInstance().getEventBus().register(this);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onEvent(Object event) {
        reload();
    }

    private void reload() {
        if (adapter == null || getContext() == null) return;
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                // Only the presence of a type's parameter counts. In the SDK, its value chooses
                // whether that type is folded into one aggregated entry, which this stub never
                // does, and a Uri naming no types lists nothing here.
                if (uri.getQueryParameter(type.getName()) != null) types.add(type);
            }
        }
        conversations.clear();
        conversations.addAll(RongIM.getInstance().getConversationList(types.toArray(new Conversation.ConversationType[0])));
        adapter.clear();
        for (Conversation conversation : conversations) {
            int unread = conversation.getUnreadMessageCount();
            adapter.add(title(conversation) + (unread > 0 ? "  (" + unread + ")" : "") + "\n"
                    + summary(getContext(), conversation.getLatestMessage().getContent()) + "  "
                    + RongDateUtils.getConversationListFormatDate(conversation.getLatestMessage().getSentTime(), getContext()));
        }
    }

    private static String title(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            if (user != null && user.getName() != null) return user.getName();
        } else if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(id);
            if (group != null && group.getName() != null) return group.getName();
        }
        return id;
    }

    /** A message content in one line: its template's summary, else its text, else its kind. */
    @SuppressWarnings("unchecked")
    static CharSequence summary(Context context, MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        Spannable summary = provider == null ? null : provider.getContentSummary(context, content);
        if (summary != null) return summary;
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof ImageMessage) return "[图片]";
        return "[" + content.getClass().getSimpleName() + "]";
    }

    /** The app's resource id of this name, so that the app's R.id constants find the views. */
    static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
