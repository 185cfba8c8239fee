/*
 * Shows one distance filter option in a single text view. A bound option is labelled from its own
 * name or, failing that, its campus name, and a separate call shows a fixed catch-all label in
 * place of any model value.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class DistanceViewHolder extends SimpleViewHolder<SearchRegionResponse.Result.Distance> {
    public TextView distanceName;
    public DistanceViewHolder(View itemView) {
        super(itemView);
        distanceName = itemView.findViewById(R.id.name);
    }

    public void bindDistance(SearchRegionResponse.Result.Distance distance,int position) {
        // A non-empty id selects name; otherwise a non-empty campus_id selects campus_name. When
        // both are empty, no text is set.
        if (!TextUtils.isEmpty(distance.id)){
            distanceName.setText(distance.name);
        } else if (!TextUtils.isEmpty(distance.campus_id)){
            distanceName.setText(distance.campus_name);
        }
    }

    public void showAll() {
        distanceName.setText("全部");
    }
}
