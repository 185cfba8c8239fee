/*
 * Lists regions as a selectable category column in a SimpleListAdapter, one RegionViewHolder per
 * region. One row at a time is marked as selected, by position: it gets a white background and a
 * disabled name, while every other row gets a gray background. setSelectedPosition moves the mark
 * and rebinds every row.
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

public class RegionCategoryAdapter extends SimpleListAdapter {
    /**
     * Row index of the selected region; the first row is selected until this changes. A value
     * outside the list marks no row.
     */
    private int selectedPosition = 0;

    public RegionCategoryAdapter(List datas) {
        super(datas);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int type) {
        return createCategoryViewHolder(inflater, type);
    }

    protected RegionViewHolder createCategoryViewHolder(LayoutInflater inflater, int type) {
        return new RegionViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    @Override
    public int getCount() {
        // Same count as the base class, one row per region.
        return super.getCount();
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int i) {
        bindCategory((RegionViewHolder) viewHolder, i);
    }

    protected void bindCategory(RegionViewHolder viewHolder, int i) {
        // Enabled is the inverse of selected, so with the default selection row 0 has its name
        // disabled.
        viewHolder.regionName.setEnabled(i != selectedPosition);
        if (i == selectedPosition) {
            viewHolder.container.setBackgroundColor(0xffffffff);
        } else {
            viewHolder.container.setBackgroundColor(AppConstants.colorGray);
        }
        // The item is cast to a Region, so the data list must hold only regions.
        viewHolder.bindRegion(((SearchRegionResponse.Result.Region) getItem(i)), i);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
