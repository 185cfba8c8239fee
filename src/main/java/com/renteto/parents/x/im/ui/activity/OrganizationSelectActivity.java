/*
 * Lets the user browse the organization tree level by level and tick users to form a new group.
 * The root instance loads the tree through OrganizationSelectPresenter and receives it in
 * showOrganization, while each tapped sub-organization opens a new instance with that organization
 * passed in. Each tick is stored on the user's isSelect flag and mirrored into the static
 * FriendSelection. Selections from all levels therefore build up in one shared collection, which
 * the toolbar's right button passes to CreateGroupActivity.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.adapter.OrganizationSelectAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.view.OrganizationSelectView;
import com.renteto.parents.x.im.ui.presenter.OrganizationSelectPresenter;
import com.renteto.parents.x.im.util.FriendSelection;
import com.renteto.parents.x.im.utils.ContactHelper;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class OrganizationSelectActivity extends BaseMvpActivity implements ItemClickListener,OrganizationSelectView{
    private RecyclerView recyclerView;
    private OrganizationSelectAdapter adapter;
    private String title;// 机构名称
    private OrganizationResponse.ResultBean.DataBean organization;
    private ContactHelper organizationManager;
    /**
     * The organization currently shown; onItemClick toggles flags in its user list in place and
     * then refills the adapter from it.
     */
    private OrganizationInfo organizationInfo;//组织信息
    private boolean isEmptyOrganization;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Opens the root level; neither entry point requests a result, because the selection travels
     * through FriendSelection instead.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity,OrganizationSelectActivity.class);
        intent.putExtra("TITLE",title);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String title, OrganizationResponse.ResultBean.DataBean organization) {
        Intent intent = new Intent(activity,OrganizationSelectActivity.class);
        intent.putExtra("TITLE",title);
        intent.putExtra("ORGANIZATION",organization);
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
        adapter = new OrganizationSelectAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty selection is refused with a toast; otherwise the whole shared
                // selection, gathered from every level, goes to the group creation screen.
                if (FriendSelection.selectedFriends==null||FriendSelection.selectedFriends.size()==0){
                    ToastUtils.show("请先选择人员再建群");
                }else {
                    CreateGroupActivity.start(getContext(),"新建群组",FriendSelection.selectedFriends);
                }
            }
        });
    }

    private void loadData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        organization = intent.getParcelableExtra("ORGANIZATION");
        organizationManager = ContactHelper.getInstance();
        organizationManager.setListener(this);
        // Root branch: organizationInfo stays null until showOrganization delivers the loaded
        // tree.
        if (organization == null){
            isEmptyOrganization = true;
            ((OrganizationSelectPresenter) presenter).loadOrganization("");
        }else {
            isEmptyOrganization = false;
            List<OrganizationInfo> list = new ArrayList<>();
            organizationInfo = new OrganizationInfo(organization);
            list.add(organizationInfo);
            adapter.setItems(list);
        }
        if (!TextUtils.isEmpty(title)){
            ((ToolbarWrapper)toolbar).setCenterTitle(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_select;
    }

    protected OrganizationSelectPresenter newPresenter() {
        return new OrganizationSelectPresenter();
    }

    @Override
    public void showOrganization(OrganizationInfo organizationInfo) {
        List<OrganizationInfo> list = new ArrayList<>();
        // Kept so that later user taps can toggle flags on this loaded organization.
        this.organizationInfo = organizationInfo;
        list.add(this.organizationInfo);
        adapter.setItems(list);
    }

    @Override
    public void onItemClick(View view, Object item, int position,int itemType) {
        if (itemType == 0){ //机构
            OrganizationResponse.ResultBean.DataBean info = (OrganizationResponse.ResultBean.DataBean) item;
            OrganizationSelectActivity.start(this,info.name,info);
        }else if (itemType == 1){ //用户
            Friend friend = (Friend) item;
            // User taps are ignored while the root organization has not loaded yet.
            if (organizationInfo!=null){
                // Finds the user with the tapped id in the shown list and flips only the first
                // match. The value "1" means selected and becomes "2"; anything else becomes "1".
                // For example, a user whose flag is null is selected on the first tap and
                // deselected on the second, and FriendSelection is updated to match each time.
                for (int i = 0; i < organizationInfo.getUser_info().size(); i++) {
                    if (friend.getId().equals(organizationInfo.getUser_info().get(i).getId())){
                        if ("1".equals(friend.getIsSelect())){// 选中变成未选中
                            organizationInfo.getUser_info().get(i).setIsSelect("2");
                            FriendSelection.deselect(organizationInfo.getUser_info().get(i));
                        }else { // 未选中变成选中
                            organizationInfo.getUser_info().get(i).setIsSelect("1");
                            FriendSelection.select(organizationInfo.getUser_info().get(i));
                        }
                        break;
                    }
                }
                // Sets the same single organization again so the adapter redraws the changed
                // ticks.
                List<OrganizationInfo> list = new ArrayList<>();
                list.add(organizationInfo);
                adapter.setItems(list);
            }

        }
    }
}
