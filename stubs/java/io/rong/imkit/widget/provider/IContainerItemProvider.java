// Stand-in for RongCloud IM's IContainerItemProvider (io.rong; no registry serves the SDK): a message
// template draws one kind of message content in the conversation screen and sums it up for the
// conversation list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    abstract class MessageProvider<T extends MessageContent> {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T content);

        public Spannable getContentSummary(Context context, T content) {
            return getContentSummary(content);
        }

        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }
}
