/*
 * Shows City items in a list through the SimpleListAdapter base. createViewHolder inflates the
 * province row layout into a ProvinceViewHolder, and bindViewHolder casts the holder back and
 * passes it the item at that position with its index.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.ProvinceViewHolder;

import java.util.List;

public class ProvinceAdapter extends SimpleListAdapter {
    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createProvinceViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindProvinceViewHolder((ProvinceViewHolder) holder, position);
    }

    public ProvinceAdapter(List list) {
        super(list);
    }

    protected ProvinceViewHolder createProvinceViewHolder(LayoutInflater inflater, int position) {
        return new ProvinceViewHolder(inflater.inflate(R.layout.widget_province, null));
    }

    protected void bindProvinceViewHolder(ProvinceViewHolder holder, int position) {
        // The constructor takes a raw List, so nothing checks element types when it is built, and
        // any element that is not a City fails this cast at bind time.
        holder.bindData((City) getItem(position), position);
    }
}
