/*
 * Shows one level of an organization tree, using only the first OrganizationInfo in items. That
 * entry supplies a list of sub-groups followed by a list of users. Positions run through all the
 * groups first and then the users, so the group count is the offset between an adapter position
 * and a user index. getItemCount, getItemViewType and onBindViewHolder each work out this split
 * from items.get(0). Taps on groups and on users both go to the base-class listener, and its last
 * argument tells them apart: 0 for a group, 1 for a user.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrganizationAdapter extends BaseRecyclerAdapter<OrganizationInfo> {


    private int selectedPosition = 0;

    public OrganizationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates a group row and type 2 a user row, and any other type gets no holder.
        return viewType == 1 ? new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_group, parent, false)) : viewType == 2 ? new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_user, parent, false)) : null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the first entry is read. getItemCount returns 0 when items is empty, so binding
        // happens only when at least one entry exists.
        final OrganizationInfo info = items.get(0);
        if (holder instanceof GroupViewHolder) {//部门
            if (info.getSublist() != null && info.getSublist().size() > 0) {
                List<OrganizationResponse.ResultBean.DataBean> groups = info.getSublist();
                final OrganizationResponse.ResultBean.DataBean group = groups.get(position);

                ((GroupViewHolder) holder).groupName.setText(group.name);
                ((GroupViewHolder) holder).num.setText(group.num);

                // The spacer under the last group appears only when users follow, which sets the
                // two parts apart. It is hidden on every other group row so a recycled holder does
                // not keep it. For example, with 3 groups and 2 users it shows at position 2 only.
                if (position == groups.size() - 1 && info.getUser_info() != null && info.getUser_info().size() > 0) {
                    ((GroupViewHolder) holder).spaceView.setVisibility(View.VISIBLE);
                } else {
                    ((GroupViewHolder) holder).spaceView.setVisibility(View.GONE);
                }

                ((GroupViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A group whose num is the string "0" ignores taps. Any other num, null
                        // included, reports the group with its position, which is also its index
                        // in sublist.
                        if (!"0".equals(group.num)) {
                            listener.onItemClick(((GroupViewHolder) holder).container, group, position, 0);
                        }

                    }
                });

            }


        } else if (holder instanceof UserViewHolder) {
            // Users come after the groups, e.g. 3 groups put user 0 at position 3. A null sublist
            // counts as 0 groups.
            if (info.getUser_info() != null && info.getUser_info().size() > 0) {
                // users are listed after the groups
                final int groupCount = info.getSublist() != null ? info.getSublist().size() : 0;
                // The element is cast to Friend, so user_info must hold Friend instances. The name
                // shown falls back to the phone when the name is empty.
                final Friend friend = (Friend) info.getUser_info().get(position - groupCount);
                ((UserViewHolder) holder).userName.setText(TextUtils.isEmpty(friend.getName()) ? friend.getPhone() : friend.getName());
                Glide.with(context)
                        .load(friend.getPortraitUri())
                        .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                        .into(((UserViewHolder) holder).avatar);

                ((UserViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the user's index in user_info rather than the adapter position,
                        // so with 3 groups, position 4 reports 1.
                        listener.onItemClick(((UserViewHolder) holder).container, friend, position - groupCount, 1);
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // Rows are the groups plus the users of the first entry, and a null list counts as zero,
        // so 3 groups and 2 users give 5 rows. A null or empty items gives 0.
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
        // Positions below the sublist size are group rows (1) and the rest are user rows (2), with
        // -1 when there are no items. With 3 groups, positions 0 to 2 get 1 and position 3 gets 2.
        // A null sublist makes every row a user row.
        return items != null && items.size() > 0 ? items.get(0).getSublist() != null && items.get(0).getSublist().size() > position ? 1 : 2 : -1;
    }


    /**
     * Holds the group name, member count, spacer and clickable container from
     * item_organization_group.
     */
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

    private static class UserViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView avatar;
        private TextView userName;
        private RelativeLayout container;


        public UserViewHolder(View v) {
            super(v);
            // The user layout uses the same container id as the group layout.
            container = v.findViewById(R.id.rl_organization);

            avatar = v.findViewById(R.id.iv_avatar);
            userName = v.findViewById(R.id.tv_user_name);
        }
    }


}
