/*
 * Shows nearby campuses in one row type: every row is a NearCampusVH inflated from
 * widget_campus_nearby, and binding hands the item and its position to that holder. The create and
 * bind steps go through protected hooks that subclasses can override.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.holder.NearCampusVH;

import java.util.List;

public class NearCampusAdapter extends SimpleListAdapter {

    public NearCampusAdapter(List dataList) {
        super(dataList);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createNearCampusVH(inflater, viewType);
    }

    protected NearCampusVH createNearCampusVH(LayoutInflater inflate, int viewType) {
        // viewType is ignored, so all rows share one layout, which is inflated without a parent
        // view.
        return new NearCampusVH(inflate.inflate(R.layout.widget_campus_nearby, null));
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        // This cast holds only because createViewHolder always returns a NearCampusVH.
        bindNearCampusVH((NearCampusVH) holder, position);
    }

    protected void bindNearCampusVH(NearCampusVH holder, int position) {
        // Each list element must be a NearCampus, or this cast throws a ClassCastException.
        holder.bindData((NearCampusResponse.NearCampus) getItem(position), position);
    }


}
