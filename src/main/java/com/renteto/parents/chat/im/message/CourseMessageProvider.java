/*
 * Renders course messages in the chat list and opens the course detail screen when one is tapped.
 * newView inflates the course layout and attaches a CourseViewHolder as the tag. bindMessageView
 * reads that holder back to show the course name, the title and the bubble side. The
 * conversation-list preview follows the same sender-based wording as the other card providers,
 * using the course name.
 */
package com.renteto.parents.chat.im.message;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.AppConfigHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Links this provider to CourseMessage content, without a progress indicator but with read state
 * shown.
 */
@ProviderTag(
        messageContent = CourseMessage.class,
        showProgress = false,
        showReadState = true)
public class CourseMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * addressView is filled from the message title, not from an address field.
     */
    private static class CourseViewHolder {
        TextView nameView;
        TextView addressView;
        LinearLayout container;
    }

    @Override
    public void bindView(View v, int position, MessageContent data, UIMessage message) {
        bindMessageView(v, position, (CourseMessage) data, message);
    }

    @Override
    public Spannable getContentSummary(Context context, MessageContent data) {
        return buildSummary(context, (CourseMessage) data);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        // Always yields null, because buildDefaultSummary does not build a preview.
        return buildDefaultSummary((CourseMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent data, UIMessage message) {
        openCourse(view, position, (CourseMessage) data, message);
    }

    /**
     * The course name is always set, and an empty title is cleared, so a recycled view does not
     * keep an older title.
     */
    public void bindMessageView(View v, int position, CourseMessage data, UIMessage message) {
        // The holder must come from newView. The course name is set without an empty check, so a
        // null name just clears the text.
        final CourseViewHolder contactViewHolder = (CourseViewHolder) v.getTag();
        contactViewHolder.nameView.setText(data.getCourseName());
        if (!TextUtils.isEmpty(data.getTitle())) {
            contactViewHolder.addressView.setText(data.getTitle());
        } else {
            contactViewHolder.addressView.setText("");
        }

        // Received messages use the left bubble, and all others use the right bubble.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            contactViewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        } else {
            contactViewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        }
    }

    public Spannable buildDefaultSummary(CourseMessage imageTextMessage) {
        return null;
    }

    /**
     * If the message is null, or the sender id or sender name is empty, the preview is the course
     * label in brackets. Messages the current user sent format the template with only the course
     * name. Messages from others pass the sender name first and the course name second.
     */
    public Spannable buildSummary(Context context, CourseMessage imageTextMessage) {
        SpannableString spannable;
        if (imageTextMessage == null || TextUtils.isEmpty(imageTextMessage.getSendUserId()) || TextUtils.isEmpty(imageTextMessage.getSendUserName())) {
            spannable = new SpannableString("[" + context.getResources().getString(R.string.rc_plugins_course) + "]");
        } else {
            if (imageTextMessage.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_others);
                spannable = new SpannableString(String.format(content, imageTextMessage.getCourseName()));
            } else {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_me);
                spannable = new SpannableString(String.format(content, imageTextMessage.getSendUserName(), imageTextMessage.getCourseName()));
            }
        }
        return spannable;
    }

    public void openCourse(View view, int position, CourseMessage content, UIMessage message) {
        // The view's context is cast to Activity, so a view whose context is not an Activity
        // throws ClassCastException here.
        AppConfigHelper.openCourseDetail((Activity) view.getContext(),content.getCourseId());
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent; bindMessageView relies on the holder tag set below.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_course, null);
        CourseViewHolder contactViewHolder = new CourseViewHolder();
        contactViewHolder.nameView = view.findViewById(R.id.rc_name);
        contactViewHolder.addressView = view.findViewById(R.id.tv_address);
        contactViewHolder.container = view.findViewById(R.id.rc_layout);
        view.setTag(contactViewHolder);
        return view;
    }
}
