/*
 * Lists campuses through SimpleListAdapter, with rows built from widget_servicecampus by
 * ServiceCampusVH. Each holder receives the CampusActionListener given at construction when it is
 * created. Each bind passes the campus and its position to bindData.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.ServiceCampusVH;

import java.util.List;

public class ServiceCampusAdapter extends SimpleListAdapter<SearchCampusResponse.Result.Campus,ServiceCampusVH> {

    private ServiceCampusVH.CampusActionListener listener;

    public ServiceCampusAdapter(List<SearchCampusResponse.Result.Campus> items, ServiceCampusVH.CampusActionListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected ServiceCampusVH createViewHolder(LayoutInflater inflater, int position) {
        // Every row shares this one listener, and no method here replaces it after construction.
        return new ServiceCampusVH(inflater.inflate(R.layout.widget_servicecampus,null),listener);
    }

    @Override
    protected void bindViewHolder(ServiceCampusVH holder, int position) {
        holder.bindData((SearchCampusResponse.Result.Campus) getItem(position),position);
    }
}
