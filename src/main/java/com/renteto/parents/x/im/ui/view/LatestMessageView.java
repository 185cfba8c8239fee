/*
 * Receives the latest message's content and time, each passed as a string.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 最新一条消息
 */
public interface LatestMessageView extends PageView {
    void showLatestMessage(String content, String time);
}
