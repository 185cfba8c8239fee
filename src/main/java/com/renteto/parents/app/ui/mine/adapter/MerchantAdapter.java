/*
 * Displays merchants from the login response through SimpleListAdapter, inflating widget_merchant
 * for each row and letting MerchantViewHolder fill it with the merchant and its position.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.MerchantViewHolder;

import java.util.List;

public class MerchantAdapter extends SimpleListAdapter {

    /**
     * The list is raw, so its element type is not checked here. Each element must be a
     * LoginResponse.Result.Merchant, or the cast in bindMerchant throws ClassCastException.
     */
    public MerchantAdapter(List list) {
        super(list);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createMerchantViewHolder(inflater,position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        // The cast relies on the holder having been built by createViewHolder above.
        bindMerchant((MerchantViewHolder) viewHolder, position);
    }

    protected MerchantViewHolder createMerchantViewHolder(LayoutInflater inflater, int position) {
        return new MerchantViewHolder(inflater.inflate(R.layout.widget_merchant, null));
    }

    protected void bindMerchant(MerchantViewHolder merchantViewHolder, int position) {
        merchantViewHolder.bindData((LoginResponse.Result.Merchant) getItem(position),position);
    }
}
