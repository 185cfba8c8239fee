/*
 * Shows one region filter option, labelled either with the district name formatted into a string
 * resource or with a fixed nearby label.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

public class RegionViewHolder extends SimpleViewHolder<SearchRegionResponse.Result.Region> {
    public TextView regionName;
    /**
     * Refers to the same view as itemView, exposed publicly.
     */
    public View container;

    public RegionViewHolder(View itemView) {
        super(itemView);
        regionName = itemView.findViewById(R.id.name);
        container = itemView;
    }

    public void bindRegion(SearchRegionResponse.Result.Region region,int position) {
        // The district name fills the placeholder of the text_region0 string resource, formatted
        // with the item view's context.
        regionName.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_region0, region.district_name));
    }

    public void showNearby() {
        regionName.setText(R.string.text_near);
    }
}
