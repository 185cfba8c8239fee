/*
 * Lists distance options through SimpleListAdapter, optionally with a leading show-all row. While
 * showHeader is on, the count grows by one and every data row reads the item one index lower. Here
 * the header starts off.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.DistanceViewHolder;

import java.util.List;

public class DistanceAdapter extends SimpleListAdapter<SearchRegionResponse.Result.Distance, DistanceViewHolder> {

    private boolean showHeader = false;

    public DistanceAdapter(List<SearchRegionResponse.Result.Distance> items) {
       super(items);
    }

    @Override
    protected DistanceViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new DistanceViewHolder(inflater.inflate(R.layout.widget_level0_category,null));
    }

    public void setShowHeader(boolean showHeader) {
        // Only the flag changes; getCount and bindViewHolder read it the next time the list is
        // refreshed.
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
                holder.showAll();
            }else{
                // The displayed position, not the item index, goes to bindDistance: with the
                // header on, position 3 binds item 2 and passes 3.
                holder.bindDistance((SearchRegionResponse.Result.Distance) getItem(position - 1),position);
            }
        }else{
            holder.bindDistance((SearchRegionResponse.Result.Distance) getItem(position),position);
        }
    }
}
