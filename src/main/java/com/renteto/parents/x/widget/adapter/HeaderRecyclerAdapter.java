/*
 * Adapts a list of items to a RecyclerView, with an optional single header view shown in front of
 * them. When a header is set, it takes position 0 with view type 0, every item gets type 1, and
 * item indexes are layout positions moved down by one. Subclasses create and bind item holders
 * through the two abstract methods, and the base class attaches the click listener after each
 * bind. The header is also made to span the full width in grid and staggered grid layouts.
 */
package com.renteto.parents.x.widget.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is public, and setItems replaces it with the caller's own list object, so later
     * addItems calls append to that same list.
     */
    public List<T> items = new ArrayList<>();

    private View headerView;
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T>{
        void onItemClick(int position,T item);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The header is announced as an insertion at position 0, so every item moves one place down
     * and getItemCount grows by one at the same moment.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header and type 1 marks an ordinary item. As a result,
        // createItemViewHolder is only ever asked for viewType 1.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header view is used as it is, so there is nothing to bind.
        if (getItemViewType(position) == 0) {
            return;
        }
        // With a header present, layout position 3 maps to items.get(2); without one, it maps to
        // items.get(3).
        int dataPosition = getDataPosition(holder);
        final T item = items.get(dataPosition);
        bindItemViewHolder(holder, dataPosition, item);
        // A fresh click listener is set on every bind and captures this bind's index and item.
        // That way a recycled row reports the entry it currently shows.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataPosition, item);
                }
            });
        }
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid the header spans every column while each item takes one. For example, with a
        // span count of 3 the header gets width 3 and each item gets width 1.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        // In a staggered grid, only the header row at layout position 0 is made full width.
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams)
                .setFullSpan(headerView != null && holder.getLayoutPosition() == 0);
    }

    /**
     * Subtracts one only while a header is set, matching the shift in getItemViewType and
     * getItemCount.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView != null ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so only the header, if any, is shown.
        if (items == null) {
            return headerView == null ? 0 : 1;
        } else {
            return headerView == null ? items.size() : items.size() + 1;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
