// Stand-in for RongCloud IM's RongExtension (io.rong; no registry serves the SDK): the input bar of a
// conversation: a plugin toggle, the text box and a send button, over a plugin board that lists the
// plugins of the registered extension modules. Plugins start activities through it, and their results
// are routed back to the plugin that asked.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private final EditText input;
    private final LinearLayout pluginBoard;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private ConversationFragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button pluginToggle = new Button(context);
        pluginToggle.setText("+");
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(pluginToggle);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pluginBoard = new LinearLayout(context);
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pluginToggle.setOnClickListener(v -> {
            if (fragment != null) fragment.onPluginToggleClick(v, pluginBoard);
            pluginBoard.setVisibility(isExtensionExpanded() ? GONE : VISIBLE);
        });
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            input.setText("");
            if (fragment != null) fragment.onSendToggleClick(v, text);
        });
    }

    /** Binds the bar to its conversation and fills the plugin board; the modules are told they are attached. */
    public void setConversation(ConversationFragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        plugins.clear();
        pluginBoard.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            List<IPluginModule> modulePlugins = module.getPluginModules(type);
            if (modulePlugins != null) plugins.addAll(modulePlugins);
        }
        for (final IPluginModule plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            Drawable icon = plugin.obtainDrawable(getContext());
            if (icon != null) item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(v -> plugin.onClick(this.fragment, this));
            pluginBoard.addView(item);
        }
    }

    public void detach() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) module.onDetachedFromExtension();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isExtensionExpanded() {
        return pluginBoard.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
    }

    /** requestCode must fit in 8 bits; the plugin's place is kept in the bits above it. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        if ((requestCode & ~0xff) != 0) throw new IllegalArgumentException("requestCode must be less than 256");
        int index = plugins.indexOf(plugin);
        // A plugin that is not on the board is appended to the list so that its result can find
        // it. The library's bar does not append it.
        if (index < 0) {
            plugins.add(plugin);
            index = plugins.size() - 1;
        }
        fragment.startActivityForResult(intent, ((index + 1) << 8) + requestCode);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < plugins.size()) plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
