/*
 * Contract between the chat screen and its logic. Two getters supply the conversation target and
 * the draft title. The other callbacks push send status, title, unread count, load progress and
 * refresh results back to the screen.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import io.rong.imlib.model.Message;

/**
 * 会话页面
 */
public interface ChatView extends PageView {
    String getTargetId();

    void updateSentStatus(int messageId, Message.SentStatus status);

    void onShowStarAndTabletDialog(String appraisalType);

    String getDraftTitle();

    void onTitleChanged(String title);

    void onUnreadCount(int unreadCount);

    void onLoadFinished();

    void onProgressChanged(int progress);

    void onRefreshDone();
}
