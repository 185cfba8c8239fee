/*
 * RecyclerView holder base adding findView, which looks up a child of the item view by id and
 * gives null when no item view exists.
 */
package com.renteto.parents.common.adapter.recycler;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SimpleRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(@IdRes int viewId) {
        return itemView == null ? null : itemView.findViewById(viewId);
    }

}
