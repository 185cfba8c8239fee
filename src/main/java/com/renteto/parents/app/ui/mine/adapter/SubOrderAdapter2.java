/*
 * Lists the sub-orders of one parent order, one SubOrderVH per ParentSubOrder, through the
 * SimpleListAdapter create and bind hooks. createViewHolder inflates the parent-order row layout,
 * and bindViewHolder casts the holder back and passes it the item and its index.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.SubOrderVH;

import java.util.List;

public class SubOrderAdapter2 extends SimpleListAdapter {
    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createSubOrderViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindSubOrderViewHolder((SubOrderVH) holder, position);
    }

    public SubOrderAdapter2(List list) {
        super(list);
    }

    protected SubOrderVH createSubOrderViewHolder(LayoutInflater inflater, int position) {
        return new SubOrderVH(inflater.inflate(R.layout.widget_parent_order, null));
    }

    protected void bindSubOrderViewHolder(SubOrderVH holder, int position) {
        // The constructor accepts a raw List, so a wrong element type shows up only here, as a
        // cast failure at bind time.
        holder.bindData((ParentOrdersResponse.Result.ParentOrder.ParentSubOrder) getItem(position), position);
    }
}
