/*
 * Lists distance options with a leading show-all row that is on from construction; turning
 * showHeader off leaves a plain list. While the header is on, getCount adds one and each data row
 * reads the item one index lower.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.DistanceViewHolder;

import java.util.List;

public class DistanceHeaderAdapter extends SimpleListAdapter<SearchRegionResponse.Result.Distance, DistanceViewHolder> {

    private boolean showHeader = true;

    public DistanceHeaderAdapter(List<SearchRegionResponse.Result.Distance> items) {
       super(items);
    }

    @Override
    protected DistanceViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new DistanceViewHolder(inflater.inflate(R.layout.widget_level0_category,null));
    }

    public void setShowHeader(boolean showHeader) {
        // Changing the flag does not refresh the list by itself; the new count and offsets apply
        // from the next bind.
        this.showHeader = showHeader;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    @Override
    public int getCount() {
        return super.getCount() + (showHeader ? 1 : 0);
    }

    @Override
    protected void bindViewHolder(DistanceViewHolder holder, int position) {
        if(showHeader){
            if(position == 0){
                // Row 0 becomes the show-all entry, and row 1 binds item 0 and passes 1 as its
                // position.
                holder.showAll();
            }else{
                holder.bindDistance((SearchRegionResponse.Result.Distance) getItem(position - 1),position);
            }
        }else{
            holder.bindDistance((SearchRegionResponse.Result.Distance) getItem(position),position);
        }
    }
}
