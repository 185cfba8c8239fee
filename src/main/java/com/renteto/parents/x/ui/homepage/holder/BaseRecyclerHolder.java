/*
 * RecyclerView holder base that runs ButterKnife binding in its constructor, filling subclass
 * @Bind fields from the item view.
 */
package com.renteto.parents.x.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
