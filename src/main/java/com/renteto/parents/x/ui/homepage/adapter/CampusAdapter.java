/*
 * Shows campus search results in a list: SimpleListAdapter drives the rows, and this class
 * inflates widget_campus for each one through SearchCampusVH and hands bindCampus the row's campus
 * and position.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCampusVH;

import java.util.List;

public class CampusAdapter extends SimpleListAdapter<SearchCampusResponse.Result.Campus,SearchCampusVH> {

    public CampusAdapter(List<SearchCampusResponse.Result.Campus> items) {
        super(items);
    }

    @Override
    protected SearchCampusVH createViewHolder(LayoutInflater inflater, int position) {
        return new SearchCampusVH(inflater.inflate(R.layout.widget_campus,null));
    }

    @Override
    protected void bindViewHolder(SearchCampusVH holder, int position) {
        // The item is cast from getItem, so the backing list must hold only Campus entries.
        holder.bindCampus((SearchCampusResponse.Result.Campus) getItem(position),position);
    }
}
