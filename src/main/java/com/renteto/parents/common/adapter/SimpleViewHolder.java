/*
 * Base list-item holder that wraps one inflated view and records itself in that view's tag, so
 * adapters can recover it from recycled views.
 */
package com.renteto.parents.common.adapter;

import android.support.annotation.IdRes;
import android.view.View;

public abstract class SimpleViewHolder<T> {
    public final View itemView;

    public SimpleViewHolder(View itemView) {
        if (itemView == null) {
            throw new NullPointerException("itemView can't be null.");
        }
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public final View findView(@IdRes int resId) {
        return itemView != null ? itemView.findViewById(resId) : null;
    }
}
