/*
 * Receives the helper's latest message content and its time, each as a string.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 会话列表顶部的小助手（最新一条消息）
 */
public interface HelperMessageView extends PageView {
    void showHelperMessage(String content, String time);
}
