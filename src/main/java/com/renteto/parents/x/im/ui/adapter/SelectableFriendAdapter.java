/*
 * Backs a ListView of friends with a checkbox on each row. The ticks are read from and written to
 * the shared FriendSelection state, not kept in this adapter. Rows are recycled through a
 * ViewHolder tag, and each bind detaches the old listener, sets the tick from FriendSelection,
 * then attaches a listener tied to the current friend. setFriends does not touch FriendSelection,
 * so selections stay after the list is swapped.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.util.FriendSelection;
import com.renteto.parents.x.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SelectableFriendAdapter extends BaseAdapter {

    private List<Friend> friends;
    private Context context;

    public SelectableFriendAdapter(Context context, List<Friend> friendList) {
        this.context = context;
        this.friends = friendList;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when the list is null or the position is past its end.
        return friends != null && position < friends.size() ? friends.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not anything that belongs to the friend.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Reads friends without a null check and relies on getCount returning 0 for a null list,
        // so that no rows are requested.
        final Friend friend = friends.get(position);
        ViewHolder holder = null;
        // A new row inflates the layout and caches its name, avatar and checkbox in a holder tag.
        // A recycled row takes that holder back from its tag.
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_select_friend, parent, false);
            holder.name = contentView.findViewById(R.id.friendname);
            holder.avatar = contentView.findViewById(R.id.frienduri);
            holder.checkBox = contentView.findViewById(R.id.cb_select_friend);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // The old listener is dropped before the tick is set to this friend's selection, so a
        // recycled row neither updates its previous friend nor keeps its old tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(FriendSelection.isSelected(friend));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A check selects this friend and an uncheck deselects it; both fire only on
                    // user taps, since bind sets the checkbox before this listener.
                    FriendSelection.select(friend);
                } else {
                    FriendSelection.deselect(friend);
                }
            }
        });

        // Shows the raw name, with no fallback to the phone when it is empty.
        holder.name.setText(friend.getName());
        // The default portrait covers loading and failure, so a recycled row does not show the
        // previous friend's avatar.
        Glide.with(context)
                .load(friend.getPortraitUri())
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                .into(holder.avatar);
        return contentView;
    }

    static final class ViewHolder {
        TextView name;
        RoundImageView avatar;
        CheckBox checkBox;
    }
}
