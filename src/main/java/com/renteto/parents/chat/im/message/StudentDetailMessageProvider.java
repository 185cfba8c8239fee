/*
 * Renders student-detail cards in the chat list and opens a student detail web page when one is
 * tapped. newView inflates the card layout and tags it with a StudentDetailViewHolder.
 * bindMessageView uses that holder to show the student image, name, title and bubble side from the
 * StudentDetailMessage. getContentSummary builds the conversation-list preview from the sender and
 * the student name. A tap turns the student and merchant ids into a page URL and starts a web
 * activity with it.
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
import com.renteto.parents.x.im.entity.StudentDetailEntity;
import com.renteto.parents.x.im.ui.activity.StudentDetailWebActivity;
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
 * Links this provider to StudentDetailMessage content, with no progress indicator and read state
 * shown.
 */
@ProviderTag(
        messageContent = StudentDetailMessage.class,
        showProgress = false,
        showReadState = true)
public class StudentDetailMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * contentView shows the message title; the other fields hold the image, the name and the
     * bubble container.
     */
    private static class StudentDetailViewHolder {
        AsyncImageView avatar;
        TextView nameView;
        TextView contentView;
        LinearLayout container;
    }

    @Override
    public void bindView(View v, int position, MessageContent data, UIMessage message) {
        bindMessageView(v, position, (StudentDetailMessage) data, message);
    }

    @Override
    public Spannable getContentSummary(Context context, MessageContent data) {
        return buildSummary(context, (StudentDetailMessage) data);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        // Always null, because buildDefaultSummary builds no preview.
        return buildDefaultSummary((StudentDetailMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent data, UIMessage message) {
        openStudentDetail(view, position, (StudentDetailMessage) data, message);
    }

    public void bindMessageView(View v, int position, StudentDetailMessage data, UIMessage message) {

        // The holder is the one attached in newView. Each field below is reset when its value
        // is empty, so reused views do not keep values from a previous message.
        final StudentDetailViewHolder contactViewHolder = (StudentDetailViewHolder) v.getTag();

        // An empty image string shows the default portrait instead of loading a URL.
        if (!TextUtils.isEmpty(data.getStudentImg())) {
            contactViewHolder.avatar.setAvatar(data.getStudentImg(), R.drawable.rc_default_portrait);
        } else {
            contactViewHolder.avatar.setImageResource(R.drawable.rc_default_portrait);
        }

        if (!TextUtils.isEmpty(data.getStudentName())) {
            SpannableStringBuilder Str = new SpannableStringBuilder(data.getStudentName());
            // Passes the student name through the emoji helper before it is displayed.
            AndroidEmoji.ensure(Str);
            contactViewHolder.nameView.setText(Str);
        } else {
            contactViewHolder.nameView.setText("");
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            contactViewHolder.contentView.setText(data.getTitle());
        } else {
            contactViewHolder.contentView.setText("");
        }

        // Received messages use the left bubble, and every other direction uses the right bubble.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            contactViewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        } else {
            contactViewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        }
    }

    public Spannable buildDefaultSummary(StudentDetailMessage imageTextMessage) {
        return null;
    }

    /**
     * If the message is null, or the sender id or name is empty, the preview falls back to the
     * bracketed label from rc_plugins_course. When the sender is the current user, the template
     * takes the student name alone. Otherwise it takes the sender name, then the student name.
     */
    public Spannable buildSummary(Context context, StudentDetailMessage imageTextMessage) {
        SpannableString spannable;
        if (imageTextMessage == null || TextUtils.isEmpty(imageTextMessage.getSendUserId()) || TextUtils.isEmpty(imageTextMessage.getSendUserName())) {
            spannable = new SpannableString("[" + context.getResources().getString(R.string.rc_plugins_course) + "]");
        } else {
            // The sender id is known to be non-empty at this point, so equals is called on a
            // non-null string.
            if (imageTextMessage.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_others);
                spannable = new SpannableString(String.format(content, imageTextMessage.getStudentName()));
            } else {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_me);
                spannable = new SpannableString(String.format(content, imageTextMessage.getSendUserName(), imageTextMessage.getStudentName()));
            }
        }
        return spannable;
    }

    public void openStudentDetail(View view, int position, StudentDetailMessage content, UIMessage message) {
        // The entity carries the student id, the merchant id and the constant "2", and Gson
        // serializes it to JSON for page_param.
        StudentDetailEntity param = new StudentDetailEntity(content.getStudentId(),content.getMerchantId(),"2");
        Gson gson = new Gson();
        String json = gson.toJson(param);
        // The URL joins the base address, the student details path, the JSON parameter and
        // FriendUtils.buildParams, in that order.
        String url = ApiConfig.baseUrl+"view/IM/studentDetails.html?page_param="+json+ FriendUtils.buildParams();
        StudentDetailWebActivity.start(view.getContext(),url,false);
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent; the holder set as the tag is what bindMessageView reads back.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_student_detail, null);
        StudentDetailViewHolder contactViewHolder = new StudentDetailViewHolder();
        contactViewHolder.avatar = view.findViewById(R.id.rc_img);
        contactViewHolder.nameView = view.findViewById(R.id.rc_name);
        contactViewHolder.container = view.findViewById(R.id.rc_layout);
        // All four holder fields come from the same inflated layout, so the ids used here must
        // exist in rc_message_student_detail.
        contactViewHolder.contentView = view.findViewById(R.id.tv_content);
        view.setTag(contactViewHolder);
        return view;
    }
}
