/*
 * Supplies campus filter options to a list-style AdapterView, one text row per campus. It uses the
 * view-holder pattern so that recycled rows skip the findViewById lookup.
 */
package com.renteto.parents.x.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class CampusFilterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, which is stored by reference. Later changes to the
     * caller's list therefore show up on the next refresh, and a null argument makes getCount
     * throw.
     */
    List<InvoiceCourseFilterResponse.Result.CampusFactor> campuses = new ArrayList<>();


    public CampusFilterAdapter(Context context, List<InvoiceCourseFilterResponse.Result.CampusFactor> campuses) {
        this.context = context;
        this.campuses = campuses;
    }

    @Override
    public int getCount() {
        return campuses.size();
    }

    @Override
    public Object getItem(int position) {
        return campuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvoiceCourseFilterResponse.Result.CampusFactor campusFactor = campuses.get(position);
        CampusViewHolder holder;
        // A fresh row is inflated and its holder is cached in the view's tag. A recycled row gets
        // its holder back from that tag, so only the text needs setting.
        if (convertView == null) {
            holder = new CampusViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campus, null);
            holder.nameView = ((TextView) convertView.findViewById(R.id.campusText));
            convertView.setTag(holder);

        } else {
            holder = ((CampusViewHolder) convertView.getTag());

        }
        holder.nameView.setText(campusFactor.name);
        return convertView;
    }

    static class CampusViewHolder {
        //校区
        TextView nameView;
    }
}
