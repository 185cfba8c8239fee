/*
 * Shows a Trade's order number in a list row; ButterKnife fills the tradeName label in the
 * constructor.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;

public class TradeViewHolder extends SimpleViewHolder<Trade> {
    @Bind(R.id.tradeName)
    TextView tradeName;
    public TradeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Trade bean, int position) {
        // Each bind overwrites the label with the order number, so a reused row never shows an
        // earlier trade.
        tradeName.setText(bean.getOrderNo());
    }

}
