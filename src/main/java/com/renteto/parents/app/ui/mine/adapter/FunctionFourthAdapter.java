/*
 * Displays PageFunction entries through SimpleListAdapter using the mine_functionsfourth_item
 * layout. FunctionFourthViewHolder fills each row from the item at that position.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.FunctionFourthViewHolder;

import java.util.List;

public class FunctionFourthAdapter extends SimpleListAdapter {

    /**
     * The list is raw, so its element type is not checked here. Any element that is not a
     * PageFunction fails the cast in bindFunctionFourth with ClassCastException.
     */
    public FunctionFourthAdapter(List list) {
        super(list);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createFunctionFourthViewHolder(inflater,position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        // The cast holds only for holders built by createViewHolder above.
        bindFunctionFourth((FunctionFourthViewHolder) viewHolder, position);
    }

    protected FunctionFourthViewHolder createFunctionFourthViewHolder(LayoutInflater inflater, int position) {
        return new FunctionFourthViewHolder(inflater.inflate(R.layout.mine_functionsfourth_item, null));
    }

    protected void bindFunctionFourth(FunctionFourthViewHolder holder, int position) {
        holder.bindData((FunctionSetResponse.ResultBean.PageFunction) getItem(position),position);
    }
}
