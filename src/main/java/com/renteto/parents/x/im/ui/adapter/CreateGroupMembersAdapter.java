/*
 * Shows friends as rows with a display name and a round avatar, drawing on the item list and
 * context kept by BaseRecyclerAdapter. Each holder inflates its row once and is rebound by
 * position, and no click handler is set on these rows.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CreateGroupMembersAdapter extends BaseRecyclerAdapter<Friend> {


    public CreateGroupMembersAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_create_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            // The position indexes straight into items because this list has no header row. The
            // name comes from FriendUtils.getDisplayName, which is given the name, phone and user
            // type.
            Friend member = items.get(position);
            ((MemberViewHolder) holder).name.setText(FriendUtils.getDisplayName(member.getName(), member.getPhone(), member.getUserType()));
            // The default portrait shows while the avatar loads and again if the load fails, so a
            // recycled row does not go on showing the previous member's picture.
            Glide.with(context)
                    .load(member.getPortraitUri())
                    .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                    .into(((MemberViewHolder) holder).avatar);
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView avatar;
        private TextView name;

        public MemberViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.iv_avatar);
            name = v.findViewById(R.id.tv_name);
        }
    }
}
