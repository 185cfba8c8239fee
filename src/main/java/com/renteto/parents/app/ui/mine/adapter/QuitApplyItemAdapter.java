/*
 * Lists the sub-orders of a refundable order, one QuitApplyItemVH per SubOrderBean, through the
 * SimpleListAdapter create and bind hooks. It uses the same row layout as
 * QuitApplyRecordItemAdapter but a different holder and item type.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.QuitApplyItemVH;

import java.util.List;

public class QuitApplyItemAdapter extends SimpleListAdapter {
    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createQuitApplyItemViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindQuitApplyItemViewHolder((QuitApplyItemVH) holder, position);
    }

    public QuitApplyItemAdapter(List list) {
        super(list);
    }

    protected QuitApplyItemVH createQuitApplyItemViewHolder(LayoutInflater inflater, int position) {
        return new QuitApplyItemVH(inflater.inflate(R.layout.widget_quitapply_item, null));
    }

    protected void bindQuitApplyItemViewHolder(QuitApplyItemVH holder, int position) {
        // The list is raw, so each element must be a SubOrderBean or this cast fails when the row
        // is bound.
        holder.bindData((OrderRefundListResponse.ResultBean.DataBean.SubOrderBean) getItem(position), position);
    }
}
