/*
 * Lists past refund requests, one QuitApplyRecordVH per record DataBean, through the
 * SimpleListAdapter create and bind hooks. The single QuitApplyRecordListener given to the
 * constructor is passed to every row's bindDataWithCallback along with the item and its position.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.QuitApplyRecordVH;

import java.util.List;

public class QuitApplyRecordAdapter extends SimpleListAdapter {
    private QuitApplyRecordListener listener;

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createQuitApplyRecordViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindQuitApplyRecordViewHolder((QuitApplyRecordVH) holder, position);
    }

    public QuitApplyRecordAdapter(List<OrderRefundRecordListResponse.ResultBean.DataBean> list, QuitApplyRecordListener listener) {
        super(list);
        this.listener = listener;
    }

    protected QuitApplyRecordVH createQuitApplyRecordViewHolder(LayoutInflater inflater, int position) {
        return new QuitApplyRecordVH(inflater.inflate(R.layout.widget_apply_quit_record, null));
    }

    protected void bindQuitApplyRecordViewHolder(QuitApplyRecordVH holder, int position) {
        holder.bindDataWithCallback((OrderRefundRecordListResponse.ResultBean.DataBean) getItem(position), position, listener);
    }

    /**
     * Every row holder gets the same instance of this interface. Both callbacks carry only an
     * order number string, so a row identifies its record to the caller by that number alone.
     */
    public interface QuitApplyRecordListener {
        void onRecordClick(String orderNo);

        void onRecordAction(String orderNo);
    }
}
