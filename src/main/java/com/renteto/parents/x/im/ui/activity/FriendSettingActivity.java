/*
 * Shows the settings of one private-chat contact: avatar and name, a row leading to a teacher home
 * page, and switches for do-not-disturb and pinning. The friend arrives in the intent along with
 * the chat target id. If it already carries a user type it is shown at once; otherwise the
 * presenter loads it and onFriendLoaded fills the view and refreshes the chat library's user-info
 * cache. Separately, the pin and notification state of the conversation with targetId are read
 * from RongIM to set the switches, and toggling a switch writes through ConversationSettings. On
 * finish, the current friend is handed back to the caller as the result.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.view.FriendInfoView;
import com.renteto.parents.x.im.ui.presenter.FriendInfoPresenter;
import com.renteto.parents.x.im.utils.ConversationSettings;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.RoundImageView;
import com.renteto.parents.x.im.widget.SwitchButton;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class FriendSettingActivity extends BaseMvpActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        FriendInfoView {
    private RoundImageView avatarView;
    private TextView nameText;
    private TextView homePageText;
    private SwitchButton notificationSwitch;
    private SwitchButton topSwitch;
    private LinearLayout homePageLayout;

    /**
     * Null until the intent or the presenter supplies it; both switch handlers and the home-page
     * click do nothing while it is null.
     */
    private Friend friend;
    /**
     * Id of the private conversation, used for the RongIM lookups and for loading the friend when
     * the intent's copy is incomplete.
     */
    private String targetId;

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    public static void start(Activity context, Friend friend, String targetId) {
        Intent intent = new Intent(context, FriendSettingActivity.class);
        intent.putExtra("FRIEND", friend);
        intent.putExtra("TARGET_ID", targetId);
        // Started for a result with request code RESULT_FIRST_USER + 96, i.e. 97, since
        // RESULT_FIRST_USER is 1; the reply is set in finishWithResult.
        context.startActivityForResult(intent, Activity.RESULT_FIRST_USER + 96);
    }

    @Override
    protected void init() {
        initViews();
        initData();
    }

    protected void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        nameText = findViewById(R.id.tv_name);
        homePageText = findViewById(R.id.tv_check_homepage);
        notificationSwitch = findViewById(R.id.sw_friend_notification);
        homePageLayout = findViewById(R.id.ll_check_home_page);

        topSwitch = findViewById(R.id.sw_friend_top);

        homePageText.setOnClickListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);
        topSwitch.setOnCheckedChangeListener(this);
    }

    protected void initData() {
        Intent intent = getIntent();
        friend = intent.getParcelableExtra("FRIEND");
        targetId = intent.getStringExtra("TARGET_ID");
        // A friend without a user type counts as incomplete, because showFriend and onClick decide
        // the home-page row from that type; such a friend is fetched again by targetId.
        if (friend != null && !TextUtils.isEmpty(friend.getUserType())) {
            showFriend(friend);
        } else {
            ((FriendInfoPresenter) presenter).loadFriend(targetId);
        }
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // With no local conversation the pin switch keeps its layout default; errors are
                // ignored the same way.
                if (conversation != null) {
                    topSwitch.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB turns the switch on; every other status turns it off.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    notificationSwitch.setChecked(true);
                } else {
                    notificationSwitch.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_setting;
    }

    protected FriendInfoPresenter newPresenter() {
        return new FriendInfoPresenter();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_friend_notification:
                if (friend != null) {
                    // Both settings are keyed by the friend's own id rather than targetId.
                    ConversationSettings.setDoNotDisturb(getContext(), Conversation.ConversationType.PRIVATE, friend.getId(), isChecked);
                }
                break;
            case R.id.sw_friend_top:
                if (friend != null) {
                    ConversationSettings.setTop(getContext(), Conversation.ConversationType.PRIVATE, friend.getId(), isChecked);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_homepage:
                // Only user type "2" opens a page; the Gson JSON of the friend id and merchant id
                // becomes the page_param value as is, followed by the FriendUtils suffix.
                if (friend != null && "2".equals(friend.getUserType())) {
                    String param = new Gson().toJson(new TeacherDetailEntity(friend.getId(), ApiConfig2.getMerchantId()));
                    String url = ApiConfig.WEB_BASE_URL + "view/IM/teacher.html?page_param=" + param + FriendUtils.getUrlSuffix();
                    TeacherHomePageActivity.start(getContext(), url,true);
                }
                break;
        }
    }

    private void showFriend(Friend friend) {
        nameText.setText(friend.getName());
        Glide.with(getContext())
                .load(friend.getPortraitUri())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.de_default_portrait)
                        .error(R.mipmap.de_default_portrait))
                .into(avatarView);

        // Type "1" hides the home-page row; nothing here shows it again for other types.
        if ("1".equals(friend.getUserType())) {
            homePageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("FRIEND", friend);
        // Result code RESULT_FIRST_USER + 95, i.e. 96, with the current friend under "FRIEND";
        // that friend is still null if it was never loaded.
        setResult(Activity.RESULT_FIRST_USER + 95, intent);
        super.finishWithResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 with result 98 replaces the friend, and the replacement is not
        // redrawn here, only returned later by finishWithResult.
        if (requestCode == Activity.RESULT_FIRST_USER + 98 && resultCode == Activity.RESULT_FIRST_USER + 97) {
            friend = data.getParcelableExtra("FRIEND");
        }
    }

    @Override
    public void onFriendLoaded(Friend friend) {
        this.friend = friend;
        showFriend(friend);
        // Pushes the loaded id, name and portrait into RongIM's user-info cache so chat views pick
        // them up.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getId(), friend.getName(), Uri.parse(friend.getPortraitUri())));
    }
}
