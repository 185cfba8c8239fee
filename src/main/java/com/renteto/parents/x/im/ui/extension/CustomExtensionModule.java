package com.renteto.parents.x.im.ui.extension;

import com.renteto.parents.x.im.ui.plugin.ChatExtensionModule;
import com.renteto.parents.x.im.ui.plugin.ContactPlugin;
import com.renteto.parents.x.im.ui.plugin.CoursePlugin;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The app's extension module, registered in place of the SDK's default one: the custom message
 * types of ChatExtensionModule, and in private chats the course and contact-card plugins beside
 * the image plugin (the app sends those two only to one user).
 */
public class CustomExtensionModule extends ChatExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The course and contact plugins are added after the base plugins, so they follow the
        // image plugin. Other conversation types get only the base list.
        List<IPluginModule> plugins = super.getPluginModules(conversationType);
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            plugins.add(new CoursePlugin());
            plugins.add(new ContactPlugin());
        }
        return plugins;
    }
}
