/*
 * Lists Trade records, one TradeViewHolder per item, through the SimpleListAdapter create and bind
 * hooks. createViewHolder inflates the trade row layout, and bindViewHolder casts the holder back
 * and passes it the Trade at that position with its index.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;
import com.renteto.parents.x.ui.mine.adapter.viewholder.TradeViewHolder;

import java.util.List;

public class TradeAdapter2 extends SimpleListAdapter {
    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createTradeViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindTradeViewHolder((TradeViewHolder) holder, position);
    }

    public TradeAdapter2(List list) {
        super(list);
    }

    protected TradeViewHolder createTradeViewHolder(LayoutInflater inflater, int position) {
        return new TradeViewHolder(inflater.inflate(R.layout.widget_trade, null));
    }

    protected void bindTradeViewHolder(TradeViewHolder holder, int position) {
        // The list is raw, so each element must be a Trade for this cast to succeed.
        holder.bindData((Trade) getItem(position), position);
    }
}
