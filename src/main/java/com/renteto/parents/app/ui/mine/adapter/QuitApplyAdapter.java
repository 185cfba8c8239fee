/*
 * Lists orders that can be refunded, one QuitApplyVH per DataBean, through the SimpleListAdapter
 * create and bind hooks. The listener given to the constructor is kept in one field and handed to
 * every row's bindDataWithCallback, so all rows report through the same QuitApplyListener
 * instance.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.QuitApplyVH;

import java.util.List;

public class QuitApplyAdapter extends SimpleListAdapter {
    private QuitApplyListener listener;

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createQuitApplyViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindQuitApplyViewHolder((QuitApplyVH) holder, position);
    }

    public QuitApplyAdapter(List<OrderRefundListResponse.ResultBean.DataBean> list, QuitApplyListener listener) {
        super(list);
        this.listener = listener;
    }

    protected QuitApplyVH createQuitApplyViewHolder(LayoutInflater inflater, int position) {
        return new QuitApplyVH(inflater.inflate(R.layout.widget_apply_quit, null));
    }

    protected void bindQuitApplyViewHolder(QuitApplyVH holder, int position) {
        holder.bindDataWithCallback((OrderRefundListResponse.ResultBean.DataBean) getItem(position), position, listener);
    }

    /**
     * Each row gets this interface to report back. onSubmitApply carries the order number, a list
     * of sub-order id strings and a reason string, and onDismiss takes no arguments.
     */
    public interface QuitApplyListener {
        void onSubmitApply(String orderNo, List<String> selectedSubOrderIds, String reason);

        void onDismiss();
    }
}
