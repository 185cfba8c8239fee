/*
 * Shows a group-creation screen for a list of friends handed in by the launcher, with a name field
 * and a three-column grid of those members. The static start method packs a title and the friend
 * list into the intent, and init reads them back to fill the toolbar title, the count text and the
 * adapter. init also wires the toolbar's right button to check the name and pass the name and list
 * to the presenter. When the presenter reports the new group through onGroupCreated, a group chat
 * for it is opened and finishAll is called on the shared ContactHelper this activity registered
 * with during setup.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.CreateGroupMembersAdapter;
import com.renteto.parents.x.im.ui.view.CreateGroupView;
import com.renteto.parents.x.im.ui.presenter.GroupCreatePresenter;
import com.renteto.parents.x.im.utils.ContactHelper;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseMvpActivity implements CreateGroupView {
    private RecyclerView membersRecycler;
    private EditText groupNameEdit;
    private TextView selectCountText;
    private List<Friend> friends;
    private CreateGroupMembersAdapter membersAdapter;
    private ContactHelper progressHelper;


    @Override
    protected BasePresenter createPresenter() {
        // The base class keeps this as its presenter field, which the casts below rely on being a
        // GroupCreatePresenter; going through newPresenter lets a subclass return a different one.
        return this.newPresenter();
    }

    public static void start(Activity context, String title, List<Friend> friends) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("TITLE", title);
        // The cast requires callers to pass an ArrayList; initData reads it back under the same
        // "FRIEND_LIST" key.
        intent.putParcelableArrayListExtra("FRIEND_LIST", (ArrayList<? extends Parcelable>) friends);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initViews();
        initData();
    }


    protected void initViews() {
        groupNameEdit = findViewById(R.id.et_group_name);
        selectCountText = findViewById(R.id.tv_select_count);

        membersRecycler = findViewById(R.id.rv_members);

        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name is rejected first and a missing list second; only when both checks
                // pass does creation start, with the trimmed-free text exactly as typed.
                if (TextUtils.isEmpty(groupNameEdit.getText().toString())) {
                    ToastUtils.show("请输入群组名称");
                } else if (friends == null) {
                    ToastUtils.show("群组成员不能为空");
                } else {
                    ((GroupCreatePresenter) presenter).createGroup(groupNameEdit.getText().toString(), friends);
                }
            }
        });
    }

    protected void initData() {
        progressHelper = ContactHelper.getInstance();
        // Registering here lets the finishAll call in onGroupCreated, made on this same shared
        // instance, act on this activity.
        progressHelper.add(this);

        friends = getIntent().getParcelableArrayListExtra("FRIEND_LIST");
        String extraTitle = getIntent().getStringExtra("TITLE");
        // An absent or empty title extra falls back to the built-in default, so passing "" also
        // gets the default.
        String title = TextUtils.isEmpty(extraTitle) ? "创建群组" : extraTitle;
        ((ToolbarWrapper) toolbar).setCenterTitle(title);
        // With three friends the label is followed by 3.
        selectCountText.setText("群组成员：" + friends.size());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        membersRecycler.setLayoutManager(layoutManager);
        membersAdapter = new CreateGroupMembersAdapter(getContext());
        membersRecycler.setAdapter(membersAdapter);
        membersAdapter.setItems(friends);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    protected GroupCreatePresenter newPresenter() {
        return new GroupCreatePresenter();
    }

    @Override
    public void onGroupCreated(Groups group) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GROUPS", group);
        RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, group.id, group.group_name, bundle);
        // Runs after the conversation has been started, so the chat screen is launched before the
        // registered activities are finished.
        progressHelper.finishAll();
    }
}
