/*
 * Pairs message text with its sender. Both are fixed at construction, and no getter exposes them.
 */
package com.renteto.parents.x.im.entity;

/**
 * @描述 发往服务端的文本消息内容：文本加发送者信息
 */
public class TextMessageWithUser {
    private String content;
    private UserDetail user;

    public TextMessageWithUser(String content, UserDetail user) {
        this.content = content;
        this.user = user;
    }
}
