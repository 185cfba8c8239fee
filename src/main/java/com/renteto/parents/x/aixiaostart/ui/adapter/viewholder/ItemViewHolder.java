/*
 * A row-holder contract: as BaseViewHolderAdapter uses it, initView runs once per new row view and
 * bindData runs on every bind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;

public interface ItemViewHolder<T> {

    void initView(View itemView);

    void bindData(T data,int position);
}
