/*
 * Lists regions in a SimpleListAdapter with one extra nearby row at the top, and marks one row as
 * selected. Row positions run one ahead of the data: row 0 is the nearby row and row i shows
 * region i - 1. The selected position is in row terms, so its default of 0 selects the nearby row.
 * setSelectedPosition rebinds every row.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.RegionViewHolder;
import com.renteto.parents.app.utils.AppConstants;

import java.util.List;

public class RegionCategoryWithAllAdapter extends SimpleListAdapter {
    private int selectedPosition = 0;

    public RegionCategoryWithAllAdapter(List datas) {
        super(datas);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int type) {
        return createCategoryViewHolder(inflater, type);
    }

    protected RegionViewHolder createCategoryViewHolder(LayoutInflater inflater, int type) {
        return new RegionViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    // One extra row sits before the regions.
    @Override
    public int getCount() {
        // For three regions the count is 4: the nearby row plus rows 1 to 3, which show regions 0
        // to 2.
        return super.getCount() + 1;
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int i) {
        bindCategory((RegionViewHolder) viewHolder, i);
    }

    protected void bindCategory(RegionViewHolder viewHolder, int i) {
        // The selected row gets a disabled name and a white background; every other row gets a
        // gray background.
        viewHolder.regionName.setEnabled(i != selectedPosition);
        if (i == selectedPosition) {
            viewHolder.container.setBackgroundColor(0xffffffff);
        } else {
            viewHolder.container.setBackgroundColor(AppConstants.colorGray);
        }
        if(i == 0){
            viewHolder.showNearby();
        }else{
            // Row 2 reads region index 1, but passes the row index 2 to the holder.
            viewHolder.bindRegion(((SearchRegionResponse.Result.Region) getItem(i - 1)), i);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
