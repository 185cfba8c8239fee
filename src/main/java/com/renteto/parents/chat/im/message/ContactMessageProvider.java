/*
 * Renders contact-card messages in the chat list and opens the matching teacher page when one is
 * tapped. newView inflates the card layout and stores a ContactViewHolder as the view's tag.
 * bindView then reads that holder through bindMessageView and fills in the avatar, the name and
 * the bubble side. getContentSummary builds the preview text for the conversation list, with
 * wording that depends on whether the current user sent the card. A tap serializes the card's user
 * and merchant ids into a page URL and starts a web activity with it.
 */
package com.renteto.parents.chat.im.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.activity.TeacherHomePageActivity;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Links this provider to ContactMessage content, turns off the send progress indicator and turns
 * on read state display.
 */
@ProviderTag(
        messageContent = ContactMessage.class,
        showProgress = false,
        showReadState = true)
public class ContactMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * Caches the child views found once in newView, so binding does not search the layout again
     * for each item.
     */
    private static class ContactViewHolder {
        AsyncImageView avatar;
        TextView nameView;
        LinearLayout container;
    }

    @Override
    public void bindView(View v, int position, MessageContent data, UIMessage message) {
        // The cast throws ClassCastException if content of another type reaches this provider.
        bindMessageView(v, position, (ContactMessage) data, message);
    }

    @Override
    public Spannable getContentSummary(Context context, MessageContent data) {
        return buildSummary(context, (ContactMessage) data);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        // buildDefaultSummary returns null, so this overload never produces a preview.
        return buildDefaultSummary((ContactMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent data, UIMessage message) {
        openTeacherPage(view, position, (ContactMessage) data, message);
    }

    public void bindMessageView(View v, int position, ContactMessage data, UIMessage message) {

        // The view must come from newView; any other view has no holder tag, and the field
        // accesses below would throw NullPointerException.
        final ContactViewHolder contactViewHolder = (ContactViewHolder) v.getTag();

        // Empty fields are reset to defaults, so a recycled view does not keep the avatar or
        // name from an earlier message.
        if (!TextUtils.isEmpty(data.getPortraitUri())) {
            contactViewHolder.avatar.setAvatar(data.getPortraitUri(), R.drawable.rc_default_portrait);
        } else {
            contactViewHolder.avatar.setImageResource(R.drawable.rc_default_portrait);
        }

        if (!TextUtils.isEmpty(data.getName())) {
            SpannableStringBuilder Str = new SpannableStringBuilder(data.getName());
            // Passes the name through the kit's emoji helper before it is shown.
            AndroidEmoji.ensure(Str);
            contactViewHolder.nameView.setText(Str);
        } else {
            contactViewHolder.nameView.setText("");
        }

        // Received messages get the left bubble, and every other direction gets the right bubble.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            contactViewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        } else {
            contactViewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        }
    }

    public Spannable buildDefaultSummary(ContactMessage imageTextMessage) {
        return null;
    }

    /**
     * A null message, or an empty sender id or sender name, falls back to the contact label in
     * brackets. Otherwise the sender id picks the wording. When the current user sent the card,
     * one argument fills the template: the card's name. When someone else sent it, two arguments
     * fill it: the sender's name, then the card's name.
     */
    public Spannable buildSummary(Context context, ContactMessage imageTextMessage) {
        SpannableString spannable;
        if (imageTextMessage == null || TextUtils.isEmpty(imageTextMessage.getSendUserId()) || TextUtils.isEmpty(imageTextMessage.getSendUserName())) {
            spannable = new SpannableString("[" + context.getResources().getString(R.string.rc_plugins_contact) + "]");
        } else {
            // The check above guarantees getSendUserId is non-empty here, so calling equals on it
            // cannot hit null.
            if (imageTextMessage.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_others);
                spannable = new SpannableString(String.format(content, imageTextMessage.getName()));
            } else {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_me);
                spannable = new SpannableString(String.format(content, imageTextMessage.getSendUserName(), imageTextMessage.getName()));
            }
        }
        return spannable;

    }

    public void openTeacherPage(View view, int position, ContactMessage content, UIMessage message) {
        // The teacher page receives the user id and merchant id as a JSON object built by Gson.
        TeacherDetailEntity param = new TeacherDetailEntity(content.getUserId(), content.getMerchantId());
        Gson gson = new Gson();
        String json = gson.toJson(param);
        // The URL joins the base address, the page path, the page_param JSON and the extra query
        // text from FriendUtils.buildParams, in that order.
        String url = ApiConfig.baseUrl + "view/IM/teacher.html?page_param=" + json + FriendUtils.buildParams();
        TeacherHomePageActivity.start(view.getContext(), url, true);
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated with no parent, so the size attributes on its root are not
        // applied until the list adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_contact_card, null);
        ContactViewHolder contactViewHolder = new ContactViewHolder();
        contactViewHolder.avatar = view.findViewById(R.id.rc_img);
        contactViewHolder.nameView = view.findViewById(R.id.rc_name);
        contactViewHolder.container = view.findViewById(R.id.rc_layout);
        // bindMessageView reads the holder back from this tag.
        view.setTag(contactViewHolder);
        return view;
    }
}
