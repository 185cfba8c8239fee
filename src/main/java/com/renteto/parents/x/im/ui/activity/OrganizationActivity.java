/*
 * Shows an organization tree one level per screen and, for a tapped user, either opens a private
 * chat or, in card mode, asks whether to send that user's card. The root screen has no
 * organization extra, so it asks OrganizationPresenter to load the tree, and the result arrives in
 * showOrganization. Tapping a sub-organization starts another instance of this screen that carries
 * that organization and keeps the card mode. A confirmed card choice is written to the static
 * FriendSelection.currentFriend before ContactHelper.sendCard runs, and the root screen hands that
 * same field back to its caller when it finishes.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.adapter.OrganizationAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.view.OrganizationView;
import com.renteto.parents.x.im.ui.presenter.OrganizationPresenter;
import com.renteto.parents.x.im.util.FriendSelection;
import com.renteto.parents.x.im.utils.ContactHelper;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class OrganizationActivity extends BaseMvpActivity implements ItemClickListener,OrganizationView{
    private RecyclerView recyclerView;
    private OrganizationAdapter adapter;
    private String title;// 机构名称
    private OrganizationResponse.ResultBean.DataBean organization;
    /**
     * Shared ContactHelper from getInstance; loadData registers this screen as its listener, and
     * the card dialog calls sendCard on it.
     */
    private ContactHelper sendCardManager;
    private SimpleTipDialog confirmDialog;
    /**
     * Set on every user tap in card mode and read only when the dialog's confirm button is
     * pressed.
     */
    private Friend cardFriend;// 待发送名片的好友
    private boolean selectCard;// 是否发送名片
    // 关闭时是否回传所选好友
    private boolean returnFriendResult = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Root entry point, started with request code 94 so the caller receives the friend that
     * finish() attaches; with no organization extra, loadData fetches the tree through the
     * presenter.
     */
    public static void start(Activity activity, String title,boolean selectCard) {
        Intent intent = new Intent(activity,OrganizationActivity.class);
        intent.putExtra("TITLE",title);
        intent.putExtra("SELECT_CARD",selectCard);
        activity.startActivityForResult(intent, 94);
    }

    /**
     * Nested entry point for one sub-organization, started without a result request; loadData
     * therefore turns returnFriendResult off and builds the list from the passed organization.
     */
    public static void start(Activity activity, String title, OrganizationResponse.ResultBean.DataBean organization,boolean selectCard) {
        Intent intent = new Intent(activity,OrganizationActivity.class);
        intent.putExtra("TITLE",title);
        intent.putExtra("ORGANIZATION",organization);
        intent.putExtra("SELECT_CARD",selectCard);
        activity.startActivity(intent);
    }



    @Override
    protected void initViews() {
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView  =  findViewById(R.id.rv_organization);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrganizationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * Runs after initRecyclerView because both branches end by filling the adapter: the nested
     * branch does it at once, and the root branch does it later in showOrganization.
     */
    private void loadData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        organization = intent.getParcelableExtra("ORGANIZATION");
        selectCard = intent.getBooleanExtra("SELECT_CARD",false);
        sendCardManager = ContactHelper.getInstance();
        sendCardManager.setListener(this);
        // A missing ORGANIZATION extra marks the root screen, the only one that returns a friend
        // result.
        if (organization == null){
            returnFriendResult = true;
            ((OrganizationPresenter) presenter).loadOrganization("");
        }else {
            returnFriendResult = false;
            List<OrganizationInfo> list = new ArrayList<>();
            list.add(new OrganizationInfo(organization));
            adapter.setItems(list);
        }
        if (!TextUtils.isEmpty(title)){
            ((ToolbarWrapper)toolbar).setCenterTitle(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    protected OrganizationPresenter newPresenter() {
        return new OrganizationPresenter();
    }

    /**
     * The adapter receives a one-element list holding the current organization, both here and in
     * loadData.
     */
    @Override
    public void showOrganization(OrganizationInfo organizationInfo) {
        List<OrganizationInfo> list = new ArrayList<>();
        list.add(organizationInfo);
        adapter.setItems(list);
    }


    /**
     * Only the root screen reports back. It sets result code 94 with whatever
     * FriendSelection.currentFriend holds at that moment, and the card dialog on any nested level
     * writes that static field.
     */
    @Override
    public void finish() {
        if (returnFriendResult){
            Intent result = new Intent();
            result.putExtra("FRIEND", FriendSelection.currentFriend);
            setResult(94, result);
        }
        super.finish();
    }

    @Override
    public void onItemClick(View view, Object item, int position,int itemType) {
        // Item type 0 is a sub-organization and opens a nested screen in the same card mode; type
        // 1 is a user; any other type is ignored.
        if (itemType == 0){ //机构
            OrganizationResponse.ResultBean.DataBean info = (OrganizationResponse.ResultBean.DataBean) item;
            OrganizationActivity.start(this,info.name,info,selectCard);
        }else if (itemType == 1){ //用户
            final Friend friend = (Friend) item;
            if (selectCard){
                cardFriend = friend;
                // The dialog is built once and reused. Its confirm handler reads the cardFriend
                // field at click time, so it acts on the user tapped most recently, not on the one
                // present when the dialog was built.
                if (confirmDialog == null) {
                    confirmDialog = new SimpleTipDialog.Builder().setContext(getContext())
                            .setMessage("是否发送此名片").setCancelText("否").setConfirmText("是")
                            .setListener(new SimpleTipDialog.DismissAdapter() {
                                @Override
                                public void onRightClick(DialogInterface dialog) {
                                    // The friend must be published in the static field before
                                    // sendCard is called; the same field is what the root screen
                                    // returns in finish.
                                    FriendSelection.currentFriend = cardFriend;
                                    sendCardManager.sendCard();
                                    dialog.dismiss();
                                }
                            }).build();
                }
                confirmDialog.show();
            }else {
                // Outside card mode, this opens a private Rong IM conversation keyed by the
                // friend's id and titled with the friend's name, and passes the Friend object
                // along in the bundle.
                Bundle bundle = new Bundle();
                bundle.putParcelable("FRIEND", friend);
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(), bundle);
            }
        }
    }
}
