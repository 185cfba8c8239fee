/*
 * Base RecyclerView adapter that keeps items by reference, delegates holder creation to
 * newViewHolder with an inflater from the parent, and leaves binding to subclasses. setItems
 * triggers a full refresh, while addItems reports only the inserted range, so existing rows are
 * not rebound.
 */
package com.renteto.parents.common.adapter.recycler;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T, VH extends SimpleRecyclerViewHolder> extends RecyclerView.Adapter {
    /**
     * The constructor overwrites this initial list, so items is null whenever null is passed in.
     */
    protected List<T> items = new ArrayList<>();

    public SimpleRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public final VH buildViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(LayoutInflater.from(parent.getContext()), viewType);
    }

    protected abstract VH newViewHolder(LayoutInflater inflater, int viewType);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        int oldSize = 0;
        int addedSize = 0;
        boolean isChanged = false;
        if (items != null && items.size() != 0) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            oldSize = this.items.size();
            addedSize = items.size();
            this.items.addAll(items);
            isChanged = true;
        }
        if (isChanged)
            notifyItemRangeInserted(oldSize, addedSize);
    }

    @Nullable
    public T getItem(int position) {
        return items != null && items.size() > position ? items.get(position) : null;
    }

    /**
     * Callback contract for item clicks, receiving the model and its adapter position.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T model, int adapterPosition);
    }
}
