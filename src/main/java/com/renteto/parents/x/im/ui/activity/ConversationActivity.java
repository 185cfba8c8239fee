package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.fragment.ChatConversationFragment;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ConversationActivity extends FragmentActivity {
    private String title;
    private String targetId;
    private ConversationType conversationType;

    private Friend friend;
    private Groups group;

    private ToolbarWrapper toolbar;

    private ChatConversationFragment fragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // The status bar color is set to white only when dark status bar mode was applied
        // successfully.
        if (StatusBarUtils.setStatusBarDarkMode(this, true))
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        initToolbar();
        initConversation();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // conversationType is filled by initConversation in onCreate, before any click can
                // arrive; other conversation types do nothing here.
                if (conversationType.equals(ConversationType.PRIVATE)) {
                    FriendSettingActivity.start(ConversationActivity.this,friend,targetId);
                    return;
                }
                if (conversationType.equals(ConversationType.GROUP)) {
                    GroupSettingActivity.start(ConversationActivity.this,group,targetId);
                    return;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragment = new ChatConversationFragment();

    }


    private void initConversation(){
        Intent intent = getIntent();
        targetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
        // Example: a last path segment of "private" upper-cased with Locale.US becomes "PRIVATE",
        // which maps to ConversationType.PRIVATE; a segment with no matching constant makes
        // valueOf throw IllegalArgumentException. Locale.US keeps the case mapping the same on
        // every device language.
        conversationType = ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        Bundle bundle = intent.getExtras();

        if(ConversationType.PRIVATE.equals(conversationType)){
            if(bundle!=null){
                // With extras present, the friend's display name and avatar are pushed into the
                // RongIM user cache, so the chat shows them without another lookup.
                this.friend = bundle.getParcelable("FRIEND");
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(friend.getId(),
                        FriendUtils.getDisplayName(friend.getName(), "", friend.getUserType()), Uri.parse(FriendUtils.getAvatarUrl(friend.getPortraitUri()))));
            }else {
                // Without extras, the friend is looked up by target id through FriendUtils.
                this.friend = FriendUtils.getFriend(targetId);
            }
        }else if(ConversationType.GROUP.equals(conversationType)){
            if(bundle!=null){
                this.group = bundle.getParcelable("GROUPS");
                RongIM.getInstance().refreshGroupInfoCache(new Group(group.id,group.group_name, Uri.parse(group.getGroup_avatar())));
            }else {
                // Without extras, the group comes from Rong's cached group info; if nothing is
                // cached, group stays null.
                Group mGroups = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                if (mGroups != null) {
                    // A missing portrait becomes an empty avatar string.
                    group = new Groups(mGroups.getId(),mGroups.getName(),mGroups.getPortraitUri()==null?"":mGroups.getPortraitUri().toString());
                    RongIM.getInstance().refreshGroupInfoCache(mGroups);
                }
            }
        }

        refreshTitle(conversationType,targetId);

        addConversationFragment(conversationType,targetId);
    }

    private void refreshTitle(ConversationType conversationType, String targetId) {

        if (conversationType != null) {

            if(conversationType.equals(ConversationType.PRIVATE)){

                setPrivateTitle(targetId);
                return;
            }
            if(conversationType.equals(ConversationType.GROUP)){
                setGroupTitle(targetId);
                return;
            }
        }
    }

    /**
     * 加载会话页面 ConversationFragment
     * @param mConversationType 会话类型
     * @param mTargetId 会话 id
     */
    private void addConversationFragment(ConversationType mConversationType, String mTargetId){

        fragment = new ChatConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content,fragment);

        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }


    private void setPrivateTitle(String mTargetId){
        if (!TextUtils.isEmpty(title)){
            // A title equal to the text "null" is treated as absent: the cached Rong user name for
            // the target is shown instead, and if no cache entry exists the title is left unset.
            if(title.equals("null")){
                if (!TextUtils.isEmpty(mTargetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                    if (userInfo != null) {
                        setTitle(userInfo.getName());
                    }
                }
            }else {
                setTitle(title);
            }
        }else {
            // With no title at all, the raw target id is shown.
            setTitle(mTargetId);
        }
    }

    private void setGroupTitle(String mTargetId){

        if (!TextUtils.isEmpty(title)){
            setTitle(title);
        }else {
            setTitle(mTargetId);
        }
    }

    /**
     * String arguments pick this overload over Activity.setTitle(CharSequence), so titles go to
     * the toolbar's center text rather than the window title.
     */
    private void setTitle(String title) {
        toolbar.setCenterTitle(title);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Action 1 is MotionEvent.ACTION_UP. A touch that reaches the activity while some view has
        // focus hides the soft keyboard on release and returns that call's result; otherwise the
        // default handling applies.
        return this.getCurrentFocus() != null && event.getAction() == 1 ? imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0) : super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 501 closes the conversation, whatever the request code.
        if(resultCode==501){
            finish();
        }
    }
}
