/*
 * Shows a list of parent orders through the SimpleListAdapter base, which calls createViewHolder
 * and bindViewHolder. Each hook forwards to a typed method that inflates the order-package layout
 * into an OrderVH and binds the order at that position. The mode and listener given to the
 * constructor are stored once and passed unchanged to every bind, so all rows share one display
 * mode and one set of action callbacks.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.OrderVH;

import java.util.List;

public class ParentOrderAdapter extends SimpleListAdapter {
    private OrderActionListener listener;
    private int mode;

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createOrderViewHolder(inflater, position);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // This cast holds only while createOrderViewHolder returns an OrderVH, so a subclass that
        // overrides it must keep that type.
        bindOrderViewHolder((OrderVH) holder, position);
    }

    public ParentOrderAdapter(List<ParentOrdersResponse.Result.ParentOrder> list, int mode, OrderActionListener listener) {
        super(list);
        this.listener = listener;
        this.mode = mode;
    }

    protected OrderVH createOrderViewHolder(LayoutInflater inflater, int position) {
        return new OrderVH(inflater.inflate(R.layout.widget_parent_order_package, null));
    }

    public void bindOrderViewHolder(OrderVH holder, int position) {
        // The raw item is cast to ParentOrder, so the list passed to the constructor must hold
        // only that type.
        holder.bindWithListener((ParentOrdersResponse.Result.ParentOrder) getItem(position), position, mode, listener);
    }

    public interface OrderActionListener {
        void onOrderClick(ParentOrdersResponse.Result.ParentOrder order);

        void onContactClick(String phone);

        void onCommentClick(String orderNo, String orderProductId, int position);

        void onDetailClick(String orderNo);

        void onPayClick(String orderNo);

        void onRefundClick(String orderNo, int position);
    }
}
