/*
 * Shows a group's settings: a header with avatar, name, creation time, member count and
 * do-not-disturb and pin switches, followed by the member list. A dissolve button stays hidden
 * until the presenter calls showDissolveButton. A group passed in with a creation time is shown at
 * once and its members are loaded; otherwise the presenter loads the group by groupId first and
 * onGroupLoaded repeats the same steps. Switch state is read from RongIM and changes are written
 * through ConversationSettings. Tapping another member of user type "2" opens a popup to chat,
 * view their teacher page or remove them, and a confirmed dissolve asks the presenter to dissolve
 * the group, after which the screen finishes with result 501.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.adapter.GroupMembersAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.view.GroupSettingView;
import com.renteto.parents.x.im.ui.presenter.GroupSettingPresenter;
import com.renteto.parents.x.im.utils.ConversationSettings;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.im.widget.GroupMemberSettingPop;
import com.renteto.parents.x.im.widget.SwitchButton;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class GroupSettingActivity extends BaseMvpActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ItemClickListener,
        GroupSettingView {
    private ImageView backButton;
    private View headerView;
    private RecyclerView membersRecycler;
    private LinearLayout dissolveLayout;
    private Button dissolveButton;

    private ImageView avatarView;
    private TextView nameText;
    private TextView createdText;
    private TextView memberCountText;
    private SwitchButton notificationSwitch;
    private SwitchButton topSwitch;

    /**
     * Null until the intent or onGroupLoaded provides it; the switch handler ignores changes while
     * it is null.
     */
    private Groups group;
    private GroupMembersAdapter membersAdapter;
    private GroupMemberSettingPop settingPop;
    /**
     * Group id from the intent, used for every RongIM, ConversationSettings and presenter call
     * except the member load in onGroupLoaded, which uses the loaded group's own id.
     */
    private String groupId;
    /**
     * Built on the first dissolve tap and reused for later taps.
     */
    private SimpleTipDialog dissolveDialog;

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    public static void start(Activity context, Groups group, String groupId) {
        Intent intent = new Intent(context, GroupSettingActivity.class);
        intent.putExtra("GROUPS", group);
        intent.putExtra("GROUP_ID", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Runs after the base class has released its resources, then applies the StatusBarUtils
        // setup to this context.
        StatusBarUtils.setup(getContext());
    }

    @Override
    protected boolean canSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected void init() {
        initViews();
        initData();
    }

    protected void initViews() {
        backButton = findViewById(R.id.iv_back);
        membersRecycler = findViewById(R.id.rv_members);

        dissolveLayout = findViewById(R.id.ll_dissolve);
        // Hidden by default; only showDissolveButton makes it visible.
        dissolveLayout.setVisibility(View.GONE);
        dissolveButton = findViewById(R.id.btn_dissolve);
        dissolveButton.setOnClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);


        membersRecycler.setLayoutManager(layoutManager);

        // Inflated with no parent and attached as the adapter's header, so it scrolls with the
        // members; its texts and switches are looked up on headerView, not on the activity.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_group_setting, null);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nameText = headerView.findViewById(R.id.tv_group_name);
        createdText = headerView.findViewById(R.id.tv_group_created);
        memberCountText = headerView.findViewById(R.id.tv_member_count);
        notificationSwitch = headerView.findViewById(R.id.sw_group_notification);
        topSwitch = headerView.findViewById(R.id.sw_group_top);

        notificationSwitch.setOnCheckedChangeListener(this);
        topSwitch.setOnCheckedChangeListener(this);

        membersAdapter = new GroupMembersAdapter(getContext());
        membersAdapter.setHeaderView(headerView);
        membersRecycler.setAdapter(membersAdapter);
        membersAdapter.setListener(this);
    }

    protected void initData() {
        group = getIntent().getParcelableExtra("GROUPS");
        groupId = getIntent().getStringExtra("GROUP_ID");
        // A non-empty created field marks the passed group as complete, since showGroup prints it;
        // a group without it is reloaded by groupId.
        if (group != null && !TextUtils.isEmpty(group.created)) {
            showGroup(group);
            // Sets the two switches from RongIM, so it relies on initViews having found them in
            // the header.
            loadConversationState();
            ((GroupSettingPresenter) presenter).loadGroupMembers(groupId);
        } else {
            ((GroupSettingPresenter) presenter).loadGroupInfo(groupId);
        }
    }

    private void loadConversationState() {
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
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

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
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

    private void showGroup(Groups group) {
        // A null group leaves the header as inflated.
        if (group != null) {
            Glide.with(getContext())
                    .load(group.group_avatar)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.group_header_bg)
                            .error(R.mipmap.group_header_bg))
                    .into(avatarView);

            nameText.setText(group.group_name);
            // The created value is printed as is after the fixed prefix.
            createdText.setText("创建于 " + group.created);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    protected GroupSettingPresenter newPresenter() {
        return new GroupSettingPresenter();
    }

    @Override
    public void onGroupLoaded(Groups group) {
        this.group = group;
        showGroup(group);
        // Same steps as the complete-intent path in initData, run once the group has arrived from
        // the presenter.
        loadConversationState();
        ((GroupSettingPresenter) presenter).loadGroupMembers(group.id);
    }

    @Override
    public void onMembersLoaded(List<GroupMember> members) {
        // The count is the list size as text; twelve members show "12".
        memberCountText.setText(members.size() + "");
        membersAdapter.setItems(members);
    }

    @Override
    public void showDissolveButton() {
        dissolveLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGroupDissolved() {
        // Result code 501 with an empty intent.
        setResult(501, new Intent());
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_group_notification:
                if (group != null) {
                    // Both settings use groupId, even though the guard checks group.
                    ConversationSettings.setDoNotDisturb(getContext(), Conversation.ConversationType.GROUP, groupId, isChecked);
                }
                break;
            case R.id.sw_group_top:
                if (group != null) {
                    ConversationSettings.setTop(getContext(), Conversation.ConversationType.GROUP, groupId, isChecked);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int viewType) {
        final GroupMember member = (GroupMember) data;
        // Taps on the current parent (compared with UserSession's parent id) and on any member
        // whose type is not "2" do nothing; a new popup is made on every qualifying tap.
        if (!UserSession.getParentId().equals(member.user_id) && "2".equals(member.user_type)) {
            settingPop = new GroupMemberSettingPop(getContext());
            settingPop.setMember(member);
            settingPop.setManagerMemberListener(new GroupMemberSettingPop.ManagerMemberListener() {
                @Override
                public void sendMessage(String userId) {
                    // The member is turned into a Friend, which goes in the bundle under "FRIEND"
                    // while its id and name open a private conversation.
                    Friend friend = new Friend(member);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FRIEND", friend);
                    RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(), bundle);
                }

                @Override
                public void checkHomePage(String userId) {
                    // Builds the same teacher page URL as FriendSettingActivity, from the user id
                    // and the member's merchant id.
                    if ("2".equals(member.user_type)) {
                        String param = new Gson().toJson(new TeacherDetailEntity(userId, member.merchant_id));
                        String url = ApiConfig.WEB_BASE_URL + "view/IM/teacher.html?page_param=" + param + FriendUtils.getUrlSuffix();
                        TeacherHomePageActivity.start(getContext(), url,true);
                    }
                }

                // Asks the presenter to remove the member, passing groupId, the tapped user id and
                // the member record's id.
                @Override
                public void removeMember(String userId) {
                    ((GroupSettingPresenter) presenter).quitGroup(groupId, userId, member.id);
                }
            });
            showSettingPop(view);
        }
    }

    private void showSettingPop(View anchor) {
        if (settingPop != null) {
            // Placed at the bottom of the window holding the tapped view, with no offset.
            settingPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dissolve:
                if (dissolveDialog == null) {
                    dissolveDialog = new SimpleTipDialog.Builder()
                            .setContext(getContext())
                            .setMessage("是否解散该群组")
                            .setConfirmText("是")
                            .setCancelText("否")
                            .setListener(new SimpleTipDialog.DismissAdapter() {
                                // Only the confirm button dissolves; the dialog is dismissed right
                                // after the request is issued, and the outcome arrives through
                                // onGroupDissolved.
                                @Override
                                public void onRightClick(DialogInterface dialog) {
                                    ((GroupSettingPresenter) presenter).dissolveGroup(groupId);
                                    dialog.dismiss();
                                }
                            })
                            .build();
                }
                dissolveDialog.show();
                break;
        }
    }
}
