/*
 * Backs a ListView-style widget with a list and reuses row views by keeping an ItemViewHolder in
 * each view's tag. For a new row, getView inflates getLayoutId(), asks the subclass for a holder,
 * runs initView once and tags the view. A recycled row just reads its holder back from the tag.
 * Both paths then call bindData with the item and position. setItems replaces the list and
 * notifies observers so the widget redraws.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renteto.parents.app.utils.CollectionUtils;

import java.util.List;

public abstract class BaseViewHolderAdapter<T> extends BaseAdapter {
    private List<T> items;

    public BaseViewHolderAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract ItemViewHolder<T> createViewHolder(int itemType);

    protected abstract int getLayoutId();

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder<T> viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), null);
            viewHolder = createViewHolder(position);
            // A subclass that returns no holder stops here with an explicit NullPointerException
            // instead of failing later in initView.
            if (viewHolder == null) {
                throw new NullPointerException("BaseViewHolderAdapter#getView createViewHolder return null");
            }
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            // This works only if every recycled view came from this adapter, so its tag holds an
            // ItemViewHolder for T.
            viewHolder = (ItemViewHolder<T>) convertView.getTag();
        }
        viewHolder.bindData(getItem(position), position);
        return convertView;
    }

    protected List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
