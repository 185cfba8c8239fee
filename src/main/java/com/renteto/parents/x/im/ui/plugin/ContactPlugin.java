/*
 * Adds a contact-card button to the chat input panel. A click opens OrganizationActivity in
 * card-selection mode, and a friend returned from it is sent to the current conversation as a
 * contact message. The fragment captured in onClick is reused in onActivityResult to reach the
 * presenter, target id and chat partner, so a click must come before any result. The sender id
 * comes from the single stored RongToken row.
 */
package com.renteto.parents.x.im.ui.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.ContactMessageWithUser;
import com.renteto.parents.x.im.entity.UserDetail;
import com.renteto.parents.x.im.ui.activity.OrganizationActivity;
import com.renteto.parents.x.im.ui.fragment.ChatConversationFragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class ContactPlugin implements IPluginModule {
    private ChatConversationFragment chatFragment;
    /**
     * Kept across calls: once set, it keeps its value even if a later load finds zero or several
     * rows.
     */
    private RongToken token;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_contact_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_contact);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The field changes only when the current fragment is a ChatConversationFragment;
        // otherwise the previously captured fragment is used.
        if (currentFragment instanceof ChatConversationFragment) {
            chatFragment = (ChatConversationFragment) currentFragment;
        }
        Intent intent = new Intent(chatFragment.getActivity(), OrganizationActivity.class);
        intent.putExtra("TITLE", currentFragment.getString(R.string.organization));
        // Opens the organization screen in card-selection mode; the chosen friend is expected back
        // under the FRIEND extra with result code 94.
        intent.putExtra("SELECT_CARD", true);
        // Request code 95 must match the check in onActivityResult, or the result is ignored.
        extension.startActivityForPluginResult(intent, 95, this);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both codes must match; results from any other request, or cancellations, are ignored.
        if (requestCode == 95
                && resultCode == 94) {
            Friend friend = intent.getParcelableExtra("FRIEND");
            if (friend != null) {
                List<RongToken> tokens = DbCoreManager.getDaoSession().getRongTokenDao().loadAll();
                // Exactly one stored token row is needed to refresh the token; with zero or
                // several rows the earlier value stays.
                if (tokens.size() == 1) {
                    token = tokens.get(0);
                }
                if (token != null) {
                    UserDetail user = chatFragment.getPresenter().getCurrentUserDetail();
                    // The card carries the chosen friend's id, name and portrait, plus the current
                    // Rong user id, the sender's name, the merchant id and the full sender detail.
                    ContactMessageWithUser contactMessage = new ContactMessageWithUser(
                            friend.getId(), friend.getName(), friend.getPortraitUri(),
                            RongIMClient.getInstance().getCurrentUserId(), user.getName(), ApiConfig2.getMerchantId(), "", user
                    );
                    // Sent from the token's user id to the fragment's current target, with the
                    // conversation partner from the fragment attached.
                    chatFragment.getPresenter()
                            .sendContactMessage(token.getUserId(), chatFragment.getTargetId(), "JY:CardMsg", contactMessage, chatFragment.getFriend());
                }

            }
        }
    }
}
