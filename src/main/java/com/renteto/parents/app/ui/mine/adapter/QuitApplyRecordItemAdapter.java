/*
 * Lists the goods inside a refund record, one QuitApplyRecordItemVH per SubGoodsBean, through the
 * SimpleListAdapter create and bind hooks. It inflates the same widget_quitapply_item layout as
 * QuitApplyItemAdapter, so the two holder types must both work with that layout's views.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.QuitApplyRecordItemVH;

import java.util.List;

public class QuitApplyRecordItemAdapter extends SimpleListAdapter {
    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createQuitApplyRecordItemViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindQuitApplyRecordItemViewHolder((QuitApplyRecordItemVH) holder, position);
    }

    public QuitApplyRecordItemAdapter(List list) {
        super(list);
    }

    protected QuitApplyRecordItemVH createQuitApplyRecordItemViewHolder(LayoutInflater inflater, int position) {
        return new QuitApplyRecordItemVH(inflater.inflate(R.layout.widget_quitapply_item, null));
    }

    protected void bindQuitApplyRecordItemViewHolder(QuitApplyRecordItemVH holder, int position) {
        // The raw list must hold only SubGoodsBean items, because each element is cast to that
        // type before binding.
        holder.bindData((OrderRefundRecordListResponse.ResultBean.DataBean.SubGoodsBean) getItem(position), position);
    }
}
