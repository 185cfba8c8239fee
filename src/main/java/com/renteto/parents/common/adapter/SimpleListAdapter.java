/*
 * Base ListView adapter that pairs a list of items with view holders. getView reuses the holder
 * stored in a recycled view's tag, or asks the subclass to create one, and then has the subclass
 * bind it. The items list is held by reference, so addItems grows the caller's own list, and every
 * change is followed by notifyDataSetChanged.
 */
package com.renteto.parents.common.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T, VH extends SimpleViewHolder<T>> extends BaseAdapter {

    protected List<T> items;

    public SimpleListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Nullable
    @Override
    public T getItem(int position) {
        // Positions at or past the end, or a null list, give null rather than throwing.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder<T> holder;
        if (convertView != null) {
            // The tag was set to the holder by the SimpleViewHolder constructor when this view was
            // first inflated.
            holder = (SimpleViewHolder<T>) convertView.getTag();
        } else {
            holder = createViewHolder(LayoutInflater.from(parent.getContext()), getItemViewType(position));
        }
        if (holder == null) {
            throw new NullPointerException(String.format("SimpleAdapter#getView can't render View by bind null object"));
        }
        bindViewHolder((VH) holder, position);
        return holder.itemView;
    }

    protected abstract VH createViewHolder(LayoutInflater inflater, int viewType);

    protected abstract void bindViewHolder(VH viewHolder, int position);

    /**
     * Null or empty input leaves the data untouched and skips the refresh; otherwise the list is
     * created on demand and appended to.
     */
    public void addItems(List<T> items) {
        boolean isChanged = false;
        if (items != null && items.size() != 0) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            isChanged = true;
        }
        if (isChanged)
            notifyDataSetChanged();
    }


    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        setItems(null);
    }
}
