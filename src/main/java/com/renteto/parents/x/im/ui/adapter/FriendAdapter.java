/*
 * Backs a ListView of friends, and each row shows a name and a round avatar. The adapter keeps the
 * list it is given rather than a copy, so setFriends swaps in a new list and redraws. getView
 * reuses row views through a ViewHolder kept as the view's tag. It implements SectionIndexer but
 * offers no sections.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FriendAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<Friend> friends;

    public FriendAdapter(Context context, List<Friend> friendList) {
        this.context = context;
        this.friends = friendList;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return friends != null && position < friends.size() ? friends.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the row's place and not the friend in
        // it.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Unlike getCount, this reads friends without a null check. It relies on getCount
        // returning 0 for a null list, so that no rows are asked for.
        final Friend friend = friends.get(position);
        ViewHolder holder = null;
        // A new row inflates the layout and caches its two views in a holder set as the tag. A
        // recycled row takes that holder back from its tag and skips findViewById.
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
            holder.name = contentView.findViewById(R.id.friendname);
            holder.avatar = contentView.findViewById(R.id.frienduri);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        holder.name.setText(friend.getName());
        Glide
                .with(context)
                .load(friend.getPortraitUri())
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                .into(holder.avatar);
        return contentView;
    }

    @Override
    public Object[] getSections() {
        // No sections exist: the array is empty, every section lookup gives -1 and every position
        // reports section 0.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    static final class ViewHolder {
        TextView name;
        RoundImageView avatar;
    }
}
