/*
 * Lists group members under a header view. Each member row shows a display name, an avatar and a
 * manager mark, and the current parent's own entry also shows the children's names. Row 0 is kept
 * for the header, so getItemCount adds one to the member count and binding reads members one
 * position back. setHeaderView must be called before the first layout so that row 0 gets a header
 * holder. Taps on member rows go to the base-class listener.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.holder.ItemViewHolder;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.RoundImageView;
import com.renteto.parents.x.wrapper.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GroupMembersAdapter extends BaseRecyclerAdapter<GroupMember> {


    /**
     * The view placed at row 0, which is wrapped in an ItemViewHolder instead of being inflated.
     */
    private View headerView;

    public GroupMembersAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 wraps the header view and type 1 inflates a member row, and any other type gets
        // no holder.
        return viewType == 0 ? new ItemViewHolder(headerView) : viewType == 1 ? new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_members, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MemberViewHolder) {
            // position 0 is taken by the header view
            final GroupMember member = items.get(position == 0 ? position : position - 1);
            ((MemberViewHolder) holder).name.setText(FriendUtils.getDisplayName(member.user_name, "", member.user_type));
            // The students line is shown only on the entry matching the current parent id, and it
            // is hidden on every other row.
            ((MemberViewHolder) holder).child.setVisibility(View.GONE);
            // Matching is by user_id against the session's parent id. An empty students value
            // leaves the line hidden even on the matching row.
            if (member.user_id.equals(UserSession.getParentId())) {
                if (!TextUtils.isEmpty(member.students)) {
                    ((MemberViewHolder) holder).child.setVisibility(View.VISIBLE);
                    ((MemberViewHolder) holder).child.setText("孩子：" + member.students);
                }
            }

            Glide.with(context)
                    .load(member.user_avatar)
                    .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                    .into(((MemberViewHolder) holder).avatar);

            // Only duty_type "1" shows the manager mark. "3" and every other value hide it, and
            // because each branch sets the visibility, a recycled row never keeps an old mark.
            if ("1".equals(member.duty_type)) {
                ((MemberViewHolder) holder).manager.setVisibility(View.VISIBLE);
            } else if ("3".equals(member.duty_type)) {
                ((MemberViewHolder) holder).manager.setVisibility(View.GONE);
            } else {
                ((MemberViewHolder) holder).manager.setVisibility(View.GONE);
            }

            ((MemberViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported counts the header, so the first member arrives as
                    // position 1 and its index in items is position minus one.
                    listener.onItemClick(((MemberViewHolder) holder).container, member, position, 0);

                }
            });
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // Always one more than the member count, so 5 members give 6 rows. The extra row is the
        // header slot, which is counted even when headerView is null.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is type 0 only when a header view is set, and row 0 without one gets -1. Every
        // later row is type 1.
        return position == 0 && headerView != null ? 0 : position > 0 ? 1 : -1;
    }


    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView avatar;
        private TextView name;
        private TextView manager;
        private TextView child;
        private LinearLayout container;


        public MemberViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.iv_avatar);
            name = v.findViewById(R.id.tv_name);
            child = v.findViewById(R.id.tv_child);
            manager = v.findViewById(R.id.tv_manager);
            container = v.findViewById(R.id.ll_container);
        }
    }
}
