/*
 * Adds a course button to the chat input panel. A click opens SelectCourseWebActivity, and the
 * JSON returned under DATA is parsed into a CourseEntity and sent to the conversation as a course
 * message. As with the contact plugin, the fragment captured in onClick supplies the presenter,
 * target id and partner later. The sender id comes from the single stored RongToken row.
 */
package com.renteto.parents.x.im.ui.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.CourseEntity;
import com.renteto.parents.x.im.entity.CourseMessageWithUser;
import com.renteto.parents.x.im.entity.UserDetail;
import com.renteto.parents.x.im.ui.activity.SelectCourseWebActivity;
import com.renteto.parents.x.im.ui.fragment.ChatConversationFragment;
import com.google.gson.Gson;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class CoursePlugin implements IPluginModule {
    private ChatConversationFragment chatFragment;
    /**
     * Kept across calls; a load that does not find exactly one row leaves the previous value.
     */
    private RongToken token;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_course_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_course);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        if (currentFragment instanceof ChatConversationFragment) {
            // Only a ChatConversationFragment replaces the captured fragment; any other fragment
            // keeps the previous one.
            chatFragment = (ChatConversationFragment) currentFragment;
        }
        Intent intent = new Intent(chatFragment.getActivity(), SelectCourseWebActivity.class);
        // Request code 97 pairs with the check in onActivityResult.
        extension.startActivityForPluginResult(intent, 97, this);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code 96 from request 97 is handled; anything else is ignored.
        if (requestCode == 97
                && resultCode == 96) {
            String date = intent.getStringExtra("DATA");
            // A missing or empty DATA extra skips parsing and sending entirely.
            if (!TextUtils.isEmpty(date)) {
                // Gson fills CourseEntity by matching field names; malformed JSON throws
                // JsonSyntaxException.
                CourseEntity entity = new Gson().fromJson(date, CourseEntity.class);

                List<RongToken> tokens = DbCoreManager.getDaoSession().getRongTokenDao().loadAll();
                if (tokens.size() == 1) {
                    // Same rule as the contact plugin: exactly one stored row refreshes the token.
                    token = tokens.get(0);
                }
                Friend friend = chatFragment.getFriend();
                if (token != null) {
                    UserDetail user = chatFragment.getPresenter().getCurrentUserDetail();
                    // Built from the course id, name and address, the current Rong user id, the
                    // sender's name and the full sender detail; the two other text fields are
                    // passed as empty strings.
                    CourseMessageWithUser courseMessage = new CourseMessageWithUser(
                            entity.getId(), entity.getName(), "",
                            entity.getAddress(), RongIMClient.getInstance().getCurrentUserId(), user.getName(), "", user
                    );
                    chatFragment.getPresenter()
                            .sendCourseMessage(token.getUserId(), chatFragment.getTargetId(), "JY:CourseMsg", courseMessage, friend);
                }

            }
        }
    }
}
