/*
 * Holds the item list, inflater, context and click listener that the RecyclerView adapters below
 * share, and leaves view holders and binding to subclasses. setItems copies the given list into
 * the adapter's own list and then redraws, so later changes to the caller's list show only after
 * setItems runs again.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected List<T> items;
    public LayoutInflater inflater;
    protected Context context;
    protected ItemClickListener listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored and the current rows stay on screen, while an empty list clears
     * every row.
     */
    public void setItems(@Nullable List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
