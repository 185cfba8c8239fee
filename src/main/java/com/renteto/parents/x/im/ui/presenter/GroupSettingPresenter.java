/*
 * Drives a group settings screen: loading the group record and its members, dissolving the group
 * and removing a member. Each action is a ParentApi call registered with addSubscription, and its
 * results are written to the local database from DbCoreManager or DbTools and to the RongIM cache.
 * Dissolving runs RongIM callbacks in a fixed order: look up the conversation, clear its messages,
 * remove it, delete local rows, post an ImUtils event, then notify the GroupSettingView. Quitting
 * reloads the member list, which rewrites each returned member row locally.
 */
package com.renteto.parents.x.im.ui.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.GroupMemberDao;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.GroupMemberHelper;
import com.renteto.parents.api.params.DissolveGroupParams;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.params.QueryGroupUserParams;
import com.renteto.parents.api.params.QuitGroupParams;
import com.renteto.parents.api.response.DissolveGroupResponse;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.api.response.QueryGroupUserResponse;
import com.renteto.parents.api.response.QuitGroupResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.im.ui.view.GroupSettingView;
import com.renteto.parents.x.im.util.ImUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingPresenter extends BaseMvpPresenter<GroupSettingView> {

    /**
     * Fetches every group of the current parent and keeps only the one whose id equals groupId.
     * groupId must not be null, because equals is called on it.
     */
    public void loadGroupInfo(final String groupId) {

        addSubscription(ParentApi.getGroupList(
                new GroupListParams.Builder()
                        .userId(UserSession.getParentId())
                        .build())
                .subscribe(new ApiCallbackSubscriber<GroupListResponse>() {
                    @Override
                    public void onResponse(GroupListResponse response) {
                        // A null or empty list removes the IM group conversation. A non-empty list
                        // that lacks groupId changes nothing and leaves the view uncalled.
                        if (response.result != null && response.result.size() > 0) {
                            for (GroupListResponse.ResultBean r : response.result) {
                                //群组
                                if (groupId.equals(r.id)) {
                                    //群组 插入本地
                                    Groups groups = new Groups(r);
                                    // Uses insert-or-replace, so loading the same group again
                                    // overwrites the stored row with the same key.
                                    DbCoreManager.getDaoSession().getGroupsDao().insertOrReplaceInTx(groups);
                                    // An empty or null avatar is passed as a null Uri instead of
                                    // being parsed.
                                    RongIM.getInstance().refreshGroupInfoCache(new Group(groups.id, groups.group_name, TextUtils.isEmpty(groups.group_avatar) ? null : Uri.parse(groups.group_avatar)));
                                    getView().onGroupLoaded(groups);
                                    // Returning stops at the first matching entry, so a later
                                    // entry with the same id is ignored.
                                    return;
                                }
                            }
                        } else {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                        }
                    }

                    // The empty body replaces the base onErrorMessage, so an error message from
                    // this request is not surfaced.
                    @Override
                    public void onErrorMessage(String msg) {
                    }
                }));
    }

    /**
     * Cached DAO, filled on first use by getGroupMemberDao and reused by later member loads.
     */
    private GroupMemberDao groupMemberDao;

    private GroupMemberDao getGroupMemberDao() {
        if (groupMemberDao == null) {
            groupMemberDao = DbCoreManager.getDaoSession().getGroupMemberDao();
        }
        return groupMemberDao;
    }

    /**
     * Shows the loading state, fetches the group's members, saves each one locally and hands the
     * whole list to the view in server order.
     */
    public void loadGroupMembers(String groupId) {
        getView().showLoading();
        addSubscription(ParentApi.queryGroupUsers(new QueryGroupUserParams.Builder().groupId(groupId).build())
        .subscribe(new ApiCallbackSubscriber<QueryGroupUserResponse>() {

            @Override
            public void onResponse(QueryGroupUserResponse response) {
                // A null or empty result calls neither onMembersLoaded nor showDissolveButton, so
                // the view keeps what it had; loading is dismissed only through onFinish or
                // onFailure.
                if (response.result != null && response.result.size() > 0) {
                    List<GroupMember> members = new ArrayList<GroupMember>();
                    for (QueryGroupUserResponse.ResultBean r : response.result) {
                        //判断自己是否为创建者
                        if ("1".equals(r.duty_type) && UserSession.getParentId().equals(r.user_id)) {
                            // Called once per matching row, so the view can receive it more than
                            // once if the list repeats the parent with duty_type "1".
                            getView().showDissolveButton();
                        }
                        GroupMember groupMember = new GroupMember(r);
                        // Each member is written with its own insertOrReplace call rather than one
                        // batched transaction.
                        getGroupMemberDao().insertOrReplace(groupMember);
                        members.add(groupMember);
                    }
                    getView().onMembersLoaded(members);
                }
            }

            // Loading is dismissed both here and in onFailure, so it closes whichever of the two
            // the base subscriber calls.
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().dismissLoading();
            }
        }));

    }

    /**
     * The server-side dissolve comes first. Only a result code of "200" starts the local clean-up;
     * any other code leaves IM and database state untouched.
     */
    public void dissolveGroup(final String groupId) {
        getView().showLoading();
        addSubscription(ParentApi.dissolveGroup(
                new DissolveGroupParams.Builder()
                        .userId(UserSession.getParentId())
                        .groupId(groupId).build())
                .subscribe(new ApiCallbackSubscriber<DissolveGroupResponse>() {
                    @Override
                    public void onResponse(DissolveGroupResponse response) {
                        if ("200".equals(response.result.code)) {
                            //1,清空消息记录
                            //2.删除会话
                            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback() {
                                // RongIM delivers an untyped Object, which is cast to Conversation
                                // before the next step.
                                @Override
                                public void onSuccess(Object o) {
                                    onConversationLoaded((Conversation) o);
                                }

                                // The loaded conversation is not used. The lookup only precedes
                                // the next step.
                                public void onConversationLoaded(Conversation conversation) {
                                    // Clearing starts inside the lookup callback, so it begins
                                    // only after getConversation has answered, whether with
                                    // success or error.
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            onMessagesCleared((Boolean) o);
                                        }

                                        public void onMessagesCleared(Boolean bool) {
                                            // Runs after clearMessages completes. An error in either
                                            // IM callback still continues the chain, since the group
                                            // is already gone on the server.
                                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                                            //删除本地
                                            deleteGroupLocal(groupId);
                                            //更新
                                            EventBus.post(new ImUtils());
                                            // This is the last step of the chain. By now the
                                            // conversation, the local group row and the matching
                                            // member rows are gone and the ImUtils event has been
                                            // posted.
                                            getView().onGroupDissolved();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            // onMessagesCleared never reads its Boolean, so
                                            // passing false makes this path identical to success.
                                            onMessagesCleared(false);
                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    onConversationLoaded(null);
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Removes the local group row by key, then deletes the member rows selected by the query
     * below.
     */
    private void deleteGroupLocal(String id) {
        DbTools.getGroupsHelper().deleteByKey(id);
        GroupMemberHelper groupMemberHelper = DbTools.getGroupMemberHelper();
        // Selects members whose GroupMemberDao.Properties.Id equals the id passed in.
        List<GroupMember> groupMembers = groupMemberHelper.queryBuilder().where(GroupMemberDao.Properties.Id.eq(id)).list();
        groupMemberHelper.delete(groupMembers);
    }

    /**
     * memberId is sent as the request's userId and userName as its id field. On code "200" the
     * member list of the same group is loaded again.
     */
    public void quitGroup(final String groupId, String memberId, String userName) {
        getView().showLoading();
        addSubscription(ParentApi.quitGroup(
                new QuitGroupParams.Builder()
                        .groupId(groupId)
                        .userId(memberId)
                        .id(userName).build())
                .subscribe(new ApiCallbackSubscriber<QuitGroupResponse>() {
                    @Override
                    public void onResponse(QuitGroupResponse response) {
                        if ("200".equals(response.result.code)) {
                            // The reload shows loading again, rewrites each returned member row
                            // locally and pushes the new list to the view.
                            loadGroupMembers(groupId);
                        }
                    }
                }));
    }
}
