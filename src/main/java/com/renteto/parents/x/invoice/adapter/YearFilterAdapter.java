/*
 * Supplies year filter options to a list-style AdapterView, one text row per year. It reuses the
 * campus item layout and its campusText view, and uses the view-holder pattern so that recycled
 * rows skip the lookup.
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

public class YearFilterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, which is stored by reference. Later changes to the
     * caller's list therefore show up on the next refresh, and a null argument makes getCount
     * throw.
     */
    List<InvoiceCourseFilterResponse.Result.YearFactor> years = new ArrayList<>();


    public YearFilterAdapter(Context context, List<InvoiceCourseFilterResponse.Result.YearFactor> years) {
        this.context = context;
        this.years = years;
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int position) {
        return years.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvoiceCourseFilterResponse.Result.YearFactor yearFactor = years.get(position);
        YearViewHolder holder;
        // A fresh row is inflated and its holder is cached in the view's tag. A recycled row gets
        // its holder back from that tag, so only the name needs setting.
        if (convertView == null) {
            holder = new YearViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campus, null);
            holder.nameView = ((TextView) convertView.findViewById(R.id.campusText));
            convertView.setTag(holder);

        } else {
            holder = ((YearViewHolder) convertView.getTag());

        }
        holder.nameView.setText(yearFactor.name);
        return convertView;
    }

    static class YearViewHolder {
        TextView nameView;
    }
}
