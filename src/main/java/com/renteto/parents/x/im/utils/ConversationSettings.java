/*
 * Static wrappers that forward a conversation's do-not-disturb and pin-to-top flags to the RongIM
 * instance. They pass no callback, so the caller is not told whether the change succeeded.
 */
package com.renteto.parents.x.im.utils;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Do-not-disturb and pin-to-top of a conversation; the IM SDK keeps both.
 */
public class ConversationSettings {
    /**
     * Maps true to DO_NOT_DISTURB and false to NOTIFY for the given conversation type and target
     * id.
     */
    public static void setDoNotDisturb(Context context, Conversation.ConversationType type, String targetId, boolean doNotDisturb) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, doNotDisturb
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
    }

    public static void setTop(Context context, Conversation.ConversationType type, String targetId, boolean top) {
        RongIM.getInstance().setConversationToTop(type, targetId, top, null);
    }
}
