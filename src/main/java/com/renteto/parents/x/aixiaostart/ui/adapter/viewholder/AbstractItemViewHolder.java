/*
 * A base row holder: initView stores the row in itemView and lets ButterKnife fill the subclass's
 * @Bind fields from it.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public abstract class AbstractItemViewHolder<T> implements ItemViewHolder<T> {
    public View itemView;

    @Override
    public void initView(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
