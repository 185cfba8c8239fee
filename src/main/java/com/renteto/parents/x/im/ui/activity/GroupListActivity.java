/*
 * Lists the current parent's groups and opens a group chat when one is tapped. init sets up a
 * vertical list, then asks the presenter for groups from the local database and for the groups of
 * UserSession's parent id; results come back through onGroupsLoaded. A non-empty result replaces
 * the stored groups and fills the adapter, while an empty or null one hides the list and shows the
 * empty page. Tapping an item starts a RongIM group conversation that carries the Groups object in
 * its bundle.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.GroupsHelper;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.GroupListAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.view.GroupListView;
import com.renteto.parents.x.im.ui.presenter.GroupListPresenter;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class GroupListActivity extends BaseMvpActivity implements ItemClickListener, GroupListView {
    private RecyclerView groupsRecycler;
    private EmptyPageLayout emptyView;
    private GroupListAdapter groupsAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    @Override
    protected void init() {
        groupsRecycler = findViewById(R.id.rv_groups);
        emptyView = findViewById(R.id.emptyPage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        groupsRecycler.setLayoutManager(linearLayoutManager);
        groupsAdapter = new GroupListAdapter(getContext());
        groupsRecycler.setAdapter(groupsAdapter);
        // After the listener is set, the database request is issued before the remote one for the
        // parent id; both report into onGroupsLoaded.
        groupsAdapter.setListener(this);

        ((GroupListPresenter) presenter).loadGroupsFromDb();
        ((GroupListPresenter) presenter).loadGroups(UserSession.getParentId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    protected GroupListPresenter newPresenter() {
        return new GroupListPresenter();
    }

    @Override
    public void onGroupsLoaded(List<Groups> groups) {
        if (groups != null && groups.size() > 0) {
            GroupsHelper groupsHelper = DbTools.getGroupsHelper();
            // The table is cleared before saving, so groups absent from the new list are dropped;
            // this runs only for non-empty results, so an empty or null result leaves stored
            // groups untouched.
            groupsHelper.deleteAll();
            for (Groups group : groups) {
                groupsHelper.saveOrUpdate(group);
            }

            groupsRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            groupsAdapter.setItems(groups);
        } else {
            groupsRecycler.setVisibility(View.GONE);
            // The empty state hides the list and sets the empty page's message before making it
            // visible.
            emptyView.showEmpty();
            emptyView.setMessageText("暂无群组");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int viewType) {
        Groups group;
        // Adapter items are taken to be Groups; the group id and name become the conversation
        // target and title, and the object travels under "GROUPS".
        group = (Groups) data;
        Bundle bundle = new Bundle();
        bundle.putParcelable("GROUPS", group);
        RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, group.id, group.group_name, bundle);
    }
}
