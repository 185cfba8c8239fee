// Stand-in for RongCloud IM's RongIM (io.rong; no registry serves the SDK). It keeps everything in
// memory for the process: the messages of all users, each user's conversations (top and do-not-disturb
// settings, what was cleared, what was read), the connected user, the registered message types and
// templates, and the unread observers. connect accepts any non-empty token; a token of the form
// "<userId>@<rest>" is reported as issued for that user, any other as for no user id. Storing a
// message (insertOutgoingMessage) notifies the event bus listeners (the conversation screens) and the
// unread observers. A private message is seen by its sender and its target; a group message by all.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the SDK's client calls without a server: calls that the SDK answers asynchronously from
 * the network or its local database call back here on the calling thread, from maps held in this
 * object. Each change is posted on RongContext's event bus, and the listener registered in the
 * constructor then recounts unread messages for the observers.
 */
public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private String currentUserId;
    private UserInfo currentUserInfo;
    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
    private boolean messageAttachedUserInfo;
    private ConversationType[] readReceiptTypes = {};
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Set<String>> readBy = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Integer> clearedUpTo = new HashMap<>();
    private final Map<IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private int lastMessageId;

    private RongIM() {
        RongContext.getInstance().getEventBus().register(event -> notifyUnreadObservers());
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        String appKey = null;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) appKey = meta.getString("RONG_CLOUD_APP_KEY");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        init(context, appKey);
    }

    public static void init(Context context, String appKey) {
        RongExtensionManager.getInstance().init(appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        int at = token.indexOf('@');
        synchronized (instance) {
            instance.currentUserId = at > 0 ? token.substring(0, at) : null;
            instance.connectionStatus = ConnectionStatus.CONNECTED;
        }
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) module.onConnect(token);
        instance.changed(ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(instance.currentUserId);
    }

    /** Answers the user info that the cache lacks; RongUserInfoManager asks it on a miss and caches the answer. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /**
     * The cache argument is ignored here, whereas in the SDK it decides whether the provider's
     * answers are also kept in the local database.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!messageTypes.contains(type)) messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) templates.put(tag.messageContent(), provider);
    }

    /** The template registered for a content class, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentType) {
        return templates.get(contentType);
    }

    public void startConversation(Context context, ConversationType type, String targetId, String title, Bundle bundle) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        changed(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        changed(group);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    /**
     * The SDK sends read receipts for these conversation types, but this stub only keeps the array
     * and nothing here reads it.
     */
    public void setReadReceiptConversationTypeList(ConversationType... types) {
        readReceiptTypes = types;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /**
     * In the SDK this only writes the message into the sender's local store. This stub also shows
     * it in the target's history of a private conversation and in any user's history of the group,
     * so it behaves as a delivered message, though nothing goes over a network.
     */
    public void insertOutgoingMessage(ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message;
        synchronized (this) {
            if (messageAttachedUserInfo && content.getUserInfo() == null) content.setUserInfo(currentUserInfo);
            message = new Message(++lastMessageId, type, targetId, currentUserId, content, sentStatus, System.currentTimeMillis());
            messages.add(message);
            readBy.put(message.getMessageId(), new HashSet<>(Collections.singleton(currentUserId)));
            conversation(currentUserId, type, targetId);
            if (type == ConversationType.PRIVATE) conversation(targetId, type, currentUserId);
        }
        changed(message);
        if (callback != null) callback.onSuccess(message);
    }

    public void setMessageSentStatus(int messageId, Message.SentStatus status, RongIMClient.ResultCallback<Boolean> callback) {
        Message found = null;
        synchronized (this) {
            for (Message message : messages) {
                if (message.getMessageId() == messageId) found = message;
            }
            if (found != null) found.setSentStatus(status);
        }
        if (found != null) changed(found);
        if (callback != null) callback.onSuccess(found != null);
    }

    public void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(currentUserId, type, targetId));
            if (conversation != null) fill(conversation);
        }
        callback.onSuccess(conversation);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(currentUserId, type, targetId));
        }
        callback.onSuccess(conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus());
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversation(currentUserId, type, targetId).setTop(top);
        }
        changed(type);
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversation(currentUserId, type, targetId).setNotificationStatus(status);
        }
        changed(type);
        if (callback != null) callback.onSuccess(status);
    }

    /** Hides the conversation's messages so far from the connected user. */
    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            clearedUpTo.put(key(currentUserId, type, targetId), lastMessageId);
        }
        changed(type);
        if (callback != null) callback.onSuccess(true);
    }

    /** Takes the conversation off the connected user's list until a new message comes. */
    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(currentUserId, type, targetId)) != null;
        }
        changed(type);
        if (callback != null) callback.onSuccess(removed);
    }

    /** The connected user's conversations of the given types that hold messages, top ones first, then newest first. */
    public synchronized List<Conversation> getConversationList(ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        List<ConversationType> wanted = Arrays.asList(types);
        for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
            Conversation conversation = entry.getValue();
            if (!entry.getKey().startsWith(currentUserId + "|") || !wanted.contains(conversation.getConversationType())) continue;
            fill(conversation);
            if (conversation.getLatestMessage() != null) list.add(conversation);
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime()));
        return list;
    }

    /** The connected user's messages of a conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        Integer cleared = clearedUpTo.get(key(currentUserId, type, targetId));
        for (Message message : messages) {
            if (message.getConversationType() != type || (cleared != null && message.getMessageId() <= cleared)) continue;
            boolean mine = TextUtils.equals(message.getSenderUserId(), currentUserId);
            boolean inConversation = type == ConversationType.PRIVATE
                    ? (mine && TextUtils.equals(message.getTargetId(), targetId))
                    || (TextUtils.equals(message.getSenderUserId(), targetId) && TextUtils.equals(message.getTargetId(), currentUserId))
                    : TextUtils.equals(message.getTargetId(), targetId);
            if (!inConversation) continue;
            message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            list.add(message);
        }
        return list;
    }

    /** Marks the conversation read by the connected user; announces a change only if something was unread. */
    public void markRead(ConversationType type, String targetId) {
        boolean changed = false;
        synchronized (this) {
            conversation(currentUserId, type, targetId);
            for (Message message : getHistoryMessages(type, targetId)) changed |= readBy.get(message.getMessageId()).add(currentUserId);
        }
        if (changed) changed(type);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        synchronized (this) {
            unreadObservers.put(observer, types);
        }
        notifyUnreadObservers();
    }

    public synchronized void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    public void disconnect() {
        synchronized (this) {
            connectionStatus = ConnectionStatus.DISCONNECTED;
        }
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) module.onDisconnect();
        changed(ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
            currentUserInfo = null;
        }
        disconnect();
    }

    private void notifyUnreadObservers() {
        Map<IUnReadMessageObserver, Integer> counts = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<IUnReadMessageObserver, ConversationType[]> entry : unreadObservers.entrySet()) {
                int count = 0;
                for (Conversation conversation : getConversationList(entry.getValue())) count += conversation.getUnreadMessageCount();
                counts.put(entry.getKey(), count);
            }
        }
        for (Map.Entry<IUnReadMessageObserver, Integer> entry : counts.entrySet()) entry.getKey().onCountChanged(entry.getValue());
    }

    private void changed(Object event) {
        RongContext.getInstance().getEventBus().post(event);
    }

    private static String key(String userId, ConversationType type, String targetId) {
        return userId + "|" + type + "|" + targetId;
    }

    private Conversation conversation(String userId, ConversationType type, String targetId) {
        String key = key(userId, type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) conversations.put(key, conversation = new Conversation(type, targetId));
        return conversation;
    }

    private void fill(Conversation conversation) {
        List<Message> history = getHistoryMessages(conversation.getConversationType(), conversation.getTargetId());
        int unread = 0;
        for (Message message : history) {
            if (!readBy.get(message.getMessageId()).contains(currentUserId)) unread++;
        }
        conversation.setUnreadMessageCount(unread);
        conversation.setLatestMessage(history.isEmpty() ? null : history.get(history.size() - 1));
    }
}
