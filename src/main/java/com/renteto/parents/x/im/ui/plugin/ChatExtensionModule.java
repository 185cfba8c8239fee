/*
 * Customizes the RongIM chat input extension. When the SDK initializes, it registers three custom
 * message types, each with the provider that displays it. It also decides which input plugins each
 * conversation type shows. Each call to getPluginModules returns a new list holding one
 * ImagePlugin, whether the chat is private or not. The other lifecycle callbacks only delegate to
 * DefaultExtensionModule.
 */
package com.renteto.parents.x.im.ui.plugin;

import com.renteto.parents.chat.im.message.ContactMessage;
import com.renteto.parents.chat.im.message.ContactMessageProvider;
import com.renteto.parents.chat.im.message.CourseMessage;
import com.renteto.parents.chat.im.message.CourseMessageProvider;
import com.renteto.parents.chat.im.message.StudentDetailMessage;
import com.renteto.parents.chat.im.message.StudentDetailMessageProvider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionModule extends DefaultExtensionModule {

    private CoursePlugin coursePlugin;
    private ContactPlugin contactPlugin;
    private StudentPlugin studentPlugin;

    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);
        // Each message class is registered together with its provider, after super.onInit, so
        // incoming messages of that type can be parsed and rendered.
        RongIM.registerMessageType(ContactMessage.class);
        RongIM.registerMessageTemplate(new ContactMessageProvider());

        RongIM.registerMessageType(CourseMessage.class);
        RongIM.registerMessageTemplate(new CourseMessageProvider());

        RongIM.registerMessageType(StudentDetailMessage.class);
        RongIM.registerMessageTemplate(new StudentDetailMessageProvider());
    }

    /**
     * Pure delegation; the default connect, attach, detach and receive handling stays unchanged.
     */
    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules;
        // 私聊
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            // A new list is built on every call, so no caller shares or changes another's list.
            pluginModules = new ArrayList<>();
            ImagePlugin imagePlugin = new ImagePlugin();
            coursePlugin = new CoursePlugin();
            contactPlugin = new ContactPlugin();
            studentPlugin = new StudentPlugin();
            pluginModules.add(imagePlugin);
        } else {
            //其他类型会话界面（如讨论组、群聊、客服等），只显示【图片】插件
            pluginModules = new ArrayList<>();
            pluginModules.clear();
            ImagePlugin imagePlugin = new ImagePlugin();
            pluginModules.add(imagePlugin);
        }
        return pluginModules;
    }

    /**
     * Returns the default emoticon tabs unchanged.
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        //如果不需要添加自定义的表情，就不需要重写此方法
        return super.getEmoticonTabs();
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

}
