/*
 * Fills subclasses' @Bind fields from itemView with ButterKnife inside super(), before the
 * subclass constructor body runs.
 */
package com.renteto.parents.x.homework.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 主要作用是初始化View
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
