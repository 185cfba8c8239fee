/*
 * Shows the same group-then-user listing from the first OrganizationInfo as OrganizationAdapter,
 * but each user row carries a checkbox that reflects FriendSelection. Each bind of a user row
 * reads FriendSelection, ticks or clears the checkbox, and records the state on the Friend itself.
 * The listener receives taps on both kinds of row: 0 for a group, 1 for a user. The checkbox gets
 * no listener here, so its tick changes only when the row is bound again.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.util.FriendSelection;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrganizationSelectAdapter extends BaseRecyclerAdapter<OrganizationInfo> {


    private int selectedPosition = 0;

    public OrganizationSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Differs from OrganizationAdapter's holder creation only in the user row layout, which
        // holds a checkbox.
        return viewType == 1 ? new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_group, parent, false)) : viewType == 2 ? new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_user_select, parent, false)) : null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the first entry is used, and getItemCount keeps binding from running while items is
        // empty.
        final OrganizationInfo info = items.get(0);
        if (holder instanceof GroupViewHolder) {//部门
            if (info.getSublist() != null && info.getSublist().size() > 0) {
                List<OrganizationResponse.ResultBean.DataBean> groups = info.getSublist();
                final OrganizationResponse.ResultBean.DataBean group = groups.get(position);

                ((GroupViewHolder) holder).groupName.setText(group.name);
                ((GroupViewHolder) holder).num.setText(group.num);

                // The spacer shows under the last group only when users follow, and it is hidden
                // on every other group row so a recycled holder drops it.
                if (position == groups.size() - 1 && info.getUser_info() != null && info.getUser_info().size() > 0) {
                    ((GroupViewHolder) holder).spaceView.setVisibility(View.VISIBLE);
                } else {
                    ((GroupViewHolder) holder).spaceView.setVisibility(View.GONE);
                }

                ((GroupViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A group whose num is "0" ignores taps, and any other group is reported
                        // with its sublist index.
                        if (!"0".equals(group.num)) {
                            listener.onItemClick(((GroupViewHolder) holder).container, group, position, 0);
                        }

                    }
                });

            }


        } else if (holder instanceof UserViewHolder) {
            if (info.getUser_info() != null && info.getUser_info().size() > 0) {
                // users are listed after the groups
                final Friend friend = (Friend) info.getUser_info().get(position - (info.getSublist() != null ? info.getSublist().size() : 0));
                // Selection lives in FriendSelection, not in the row. Each bind copies it onto the
                // friend as "1" for selected or "2" for not, so the Friend holds the state from
                // its most recent bind.
                if (FriendSelection.isSelected(friend)) {
                    friend.setIsSelect("1");
                    ((UserViewHolder) holder).checkBox.setChecked(true);
                } else {
                    friend.setIsSelect("2");
                    ((UserViewHolder) holder).checkBox.setChecked(false);
                }
                ((UserViewHolder) holder).userName.setText(FriendUtils.getDisplayName(friend.getName(), friend.getPhone(), friend.getUserType()));
                // The default portrait covers both loading and failure, so a recycled row shows no
                // stale avatar.
                Glide.with(context)
                        .load(friend.getPortraitUri())
                        .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                        .into(((UserViewHolder) holder).avatar);

                ((UserViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the index in user_info, found by subtracting the group count
                        // from the position. With 2 groups, position 5 gives index 3.
                        listener.onItemClick(((UserViewHolder) holder).container, friend, position - (info.getSublist() != null ? info.getSublist().size() : 0), 1);
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // Rows are the groups plus the users of the first entry, and a null list counts as zero. A
        // null or empty items gives 0 rows.
        int count = 0;
        if (items != null && items.size() != 0) {
            int groupSum = items.get(0).getSublist() != null ? items.get(0).getSublist().size() : 0;
            int userSum = items.get(0).getUser_info() != null ? items.get(0).getUser_info().size() : 0;
            count = groupSum + userSum;

        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions below the sublist size are group rows and the rest are user rows, and a null
        // sublist makes every row a user row.
        return items != null && items.size() > 0 ? items.get(0).getSublist() != null && items.get(0).getSublist().size() > position ? 1 : 2 : -1;
    }


    private static class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView groupName;
        private TextView num;
        private View spaceView;
        private RelativeLayout container;


        public GroupViewHolder(View v) {
            super(v);
            groupName = v.findViewById(R.id.tv_group_name);
            num = v.findViewById(R.id.tv_num);
            spaceView = v.findViewById(R.id.view_space);
            container = v.findViewById(R.id.rl_organization);
        }
    }

    /**
     * Here the container is a LinearLayout found as ll_organization, not the RelativeLayout of the
     * plain user row.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView avatar;
        private TextView userName;
        private LinearLayout container;
        private CheckBox checkBox;


        public UserViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.ll_organization);

            avatar = v.findViewById(R.id.iv_avatar);
            userName = v.findViewById(R.id.tv_user_name);
            // The checkbox uses the same cb_select_friend id as the row in
            // SelectableFriendAdapter.
            checkBox = v.findViewById(R.id.cb_select_friend);
        }
    }


}
