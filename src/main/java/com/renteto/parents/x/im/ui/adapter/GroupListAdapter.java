/*
 * Lists groups in a RecyclerView, showing each group's name, avatar and type label. A tap on a row
 * goes to the listener from BaseRecyclerAdapter. Rows are bound from items by position, with no
 * header.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.RoundImageView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GroupListAdapter extends BaseRecyclerAdapter<Groups> {


    public GroupListAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupViewHolder) {
            final Groups group = items.get(position);
            ((GroupViewHolder) holder).groupName.setText(group.group_name);
            // Glide is tied to the application object rather than this adapter's context, so the
            // load follows the application's lifecycle and not the screen's. The default group
            // image covers both loading and failure.
            Glide.with(ParentApplication.getApplication()).load(group.group_avatar).apply(new RequestOptions().placeholder(R.mipmap.default_groups).error(R.mipmap.default_groups)).into(((GroupViewHolder) holder).avatar);

            // Type "1" shows one label and "2" another; any other type hides the mark. The label
            // is made visible first, so a recycled row that once hid it shows it again.
            ((GroupViewHolder) holder).typeMark.setVisibility(View.VISIBLE);
            if ("1".equals(group.type)) {
                ((GroupViewHolder) holder).typeMark.setText("内部");
            } else if ("2".equals(group.type)) {
                ((GroupViewHolder) holder).typeMark.setText("班级");
            } else {
                ((GroupViewHolder) holder).typeMark.setVisibility(View.GONE);
            }

            ((GroupViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row container, the group, the position at bind time and 0 as the
                    // last argument. setListener must have been called before any tap, since
                    // listener is used here without a null check.
                    listener.onItemClick(((GroupViewHolder) holder).container,group,position,0);
                }
            });
        }

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView avatar;
        private TextView groupName;
        private TextView typeMark;
        private LinearLayout container;

        /**
         * Finds four views in item_group_list. The type mark and the container must both exist in
         * that layout for binding and clicks to work.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            groupName = itemView.findViewById(R.id.tv_group_name);
            typeMark = itemView.findViewById(R.id.tv_type_mark);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
