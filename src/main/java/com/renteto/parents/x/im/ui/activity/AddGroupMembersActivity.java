/*
 * Shows a selectable friend list for inviting people into a group. The list is first filled from
 * the local friend table, then replaced by the server's acquaintance list once the presenter
 * reports it. initViews builds the list header and adapter before loadFriends fills them, so the
 * adapter exists when setFriends is first called. Each server entry is also written back to the
 * local store, so later openings start from the newer data. Closing the screen clears the shared
 * FriendSelection state.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.FriendHelper;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.SelectableFriendAdapter;
import com.renteto.parents.x.im.ui.view.AcquaintancesView;
import com.renteto.parents.x.im.ui.presenter.MyAcquaintancesPresenter;
import com.renteto.parents.x.im.util.FriendSelection;
import com.renteto.parents.x.im.utils.ContactHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友入群
 */
public class AddGroupMembersActivity extends BaseMvpActivity implements View.OnClickListener, AcquaintancesView {

    private ListView listView;
    private View headerView;

    private TextView organizationText;

    private ContactHelper contactHelper;
    private FriendHelper friendHelper;
    /**
     * Holds whatever list the adapter last received: the local query result at first, then a new
     * list built from the server response.
     */
    private List<Friend> friends;
    private SelectableFriendAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddGroupMembersActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createContactPresenter();
    }

    @Override
    protected void initViews() {
        initHeader();
        // Order matters: initHeader creates the adapter that loadFriends hands the local friends
        // to.
        loadFriends();
    }


    private void initHeader() {
        listView = findViewById(R.id.lv_contacts);

        headerView = LayoutInflater.from(this).inflate(R.layout.item_contact_list_header, null);
        RelativeLayout newFriendsRL = headerView.findViewById(R.id.re_groups);
        RelativeLayout organizationRL = headerView.findViewById(R.id.rl_organization);
        organizationText = headerView.findViewById(R.id.tv_organization);

        // The header's groups row is hidden and gets no listener, so only the organization row in
        // the header reacts to clicks.
        newFriendsRL.setVisibility(View.GONE);
        organizationRL.setOnClickListener(this);
        listView.addHeaderView(headerView);
        // The adapter starts with no data; rows appear only when setFriends is called.
        adapter = new SelectableFriendAdapter(this, null);
        listView.setAdapter(adapter);
    }

    private void loadFriends() {
        contactHelper = ContactHelper.getInstance();
        contactHelper.attach(this);
        friendHelper = DbTools.getFriendHelper();
        friends = friendHelper.queryAll();
        adapter.setFriends(friends);
        ((MyAcquaintancesPresenter) presenter).loadAcquaintances(UserSession.getParentId());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_members;
    }

    /**
     * Protected so a subclass can supply a MyAcquaintancesPresenter subtype, which keeps the cast
     * in loadFriends valid.
     */
    protected MyAcquaintancesPresenter createContactPresenter() {
        return new MyAcquaintancesPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_groups:
                break;
            case R.id.rl_organization:
                // Passes the organization label currently shown in the header to the organization
                // picker.
                OrganizationSelectActivity.start(getActivity(), organizationText.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void onAcquaintancesLoaded(MyAcquaintancesResponse response) {
        // A null or empty result leaves the locally loaded list on screen instead of clearing it.
        if (response.result != null && response.result.size() > 0) {
            friends = new ArrayList<>();
            for (MyAcquaintancesResponse.ResultDatas data : response.result) {
                Friend friend = new Friend(
                        data.toUserId,
                        data.toUserName,
                        data.toUserAvatar,
                        data.toUserRemarkName,
                        "",
                        data.user_type,
                        data.merchant_id
                );
                friends.add(friend);
                // Each server entry is inserted or updated locally, so the next queryAll in
                // loadFriends already includes it.
                friendHelper.saveOrUpdate(friend);
            }
            adapter.setFriends(friends);
        }
    }

    @Override
    public void finish() {
        // FriendSelection is cleared before the activity closes, so choices made here do not carry
        // over to the next screen that reads it.
        FriendSelection.clear();
        super.finish();
    }
}
