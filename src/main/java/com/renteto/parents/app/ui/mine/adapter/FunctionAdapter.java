/*
 * Displays PageFunction entries through SimpleListAdapter, inflating mine_function_item for each
 * row and letting FunctionViewHolder fill it with the item and its position.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.FunctionViewHolder;

import java.util.List;

public class FunctionAdapter extends SimpleListAdapter {

    /**
     * The list is raw, so its element type is not checked here. Each element must be a
     * PageFunction, or the cast in bindFunction throws ClassCastException.
     */
    public FunctionAdapter(List list) {
        super(list);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createFunctionViewHolder(inflater,position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        // The cast relies on the holder having been built by createViewHolder above.
        bindFunction((FunctionViewHolder) viewHolder, position);
    }

    protected FunctionViewHolder createFunctionViewHolder(LayoutInflater inflater, int position) {
        return new FunctionViewHolder(inflater.inflate(R.layout.mine_function_item, null));
    }

    protected void bindFunction(FunctionViewHolder holder, int position) {
        holder.bindData((FunctionSetResponse.ResultBean.PageFunction) getItem(position),position);
    }
}
