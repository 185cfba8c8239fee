/*
 * Supplies group lists to GroupListView from two sources: the local Groups table through
 * loadGroupsFromDb and the server through loadGroups. Any ImUtils event on the EventBus triggers a
 * reload from the database; the event's contents are not read. Server results are shown but not
 * written to the database here.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.im.ui.view.GroupListView;
import com.renteto.parents.x.im.util.ImUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GroupListPresenter extends BaseMvpPresenter<GroupListView> {

    /**
     * Subscribes in attachView rather than onCreate, so each attach adds another subscription held
     * by addSubscription.
     */
    @Override
    public void attachView(GroupListView view) {
        super.attachView(view);
        addSubscription(EventBus.observe(ImUtils.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onImUtilsEvent((ImUtils) o);
            }

            public void onImUtilsEvent(ImUtils event) {
                loadGroupsFromDb();
            }
        }));
    }

    /**
     * Returns whatever queryAll gives, synchronously on the calling thread.
     */
    public void loadGroupsFromDb() {
        List<Groups> localGroups = DbTools.getGroupsHelper().queryAll();
        getView().onGroupsLoaded(localGroups);
    }

    public void loadGroups(String userId) {
        addSubscription(
                ParentApi.getGroupList(new GroupListParams.Builder()
                        .userId(userId)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<GroupListResponse>() {
                            @Override
                            public void onSuccess(GroupListResponse response) {
                                // A null or empty server result sends null to the view, while the
                                // database path passes a list, so onGroupsLoaded must accept both.
                                // Each result bean maps one-to-one to a Groups entry, in server
                                // order.
                                if (response.result != null && response.result.size() > 0) {
                                    List<Groups> list = new ArrayList<>();
                                    for (GroupListResponse.ResultBean resultBean : response.result) {
                                        list.add(new Groups(resultBean));
                                    }
                                    getView().onGroupsLoaded(list);
                                } else {
                                    getView().onGroupsLoaded(null);
                                }
                            }
                        })
        );
    }

}
