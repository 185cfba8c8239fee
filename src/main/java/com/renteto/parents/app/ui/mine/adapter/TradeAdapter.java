/*
 * Shows City items through SimpleListAdapter, inflating widget_trade for each row and binding it
 * with CityViewHolder.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.CityViewHolder;

import java.util.List;

public class TradeAdapter extends SimpleListAdapter {

    /**
     * The list is raw, so its element type is not checked here. Each element must be a City, or
     * the cast in bindTrade throws ClassCastException.
     */
    public TradeAdapter(List list) {
        super(list);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createTradeViewHolder(inflater,position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        // The cast relies on the holder having been built by createViewHolder above.
        bindTrade((CityViewHolder) viewHolder, position);
    }


    protected CityViewHolder createTradeViewHolder(LayoutInflater inflater, int position) {
        return new CityViewHolder(inflater.inflate(R.layout.widget_trade, null));
    }

    protected void bindTrade(CityViewHolder cityViewHolder, int position) {
        cityViewHolder.bindData((City) getItem(position),position);
    }


}
