/*
 * Shows a city picker as a RecyclerView with two kinds of rows: header rows (view type 1) at
 * positions 0 and 2, and city rows (view type 2) at every other position. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder sets either a
 * header title from string resources or the city name found through getCity. Every row, headers
 * included, reports clicks with its adapter position rather than a list index, so the listener has
 * to map positions back to cities the same way getCity does.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.NameViewHolder;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

import java.util.List;

public class CampusCityAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. The count and the position mapping read it live, so changes
     * to it only appear after a notify call.
     */
    private List<CampusCity> cities;
    private OnCityClickListener listener;

    public CampusCityAdapter(List<CampusCity> cities, OnCityClickListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createCityViewHolder(viewGroup, type);
    }

    /**
     * Type 1 gets the anchor layout used for headers. Type 2 and any other value get the city row
     * layout, so an unknown type still yields a holder rather than null.
     */
    public NameViewHolder createCityViewHolder(ViewGroup viewGroup, int type) {
        NameViewHolder viewHolder = null;
        switch (type) {
            case 1:
                viewHolder = new NameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_change_city_anchor, null));
                break;
            case 2:
            default:
                viewHolder = new NameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_change_city, null));
        }
        return viewHolder;
    }
    
    // Positions 0 and 2 are section headers; position 1 shows the first city.
    public CampusCity getCity(int i) {
        if (i == 0 || i == 2) {
            return null;
        } else if (i == 1) {
            return cities.get(0);
        } else {
            // From position 3 on, position i maps to index i - 2, so position 3 shows
            // cities.get(1). Together with position 1 this covers every index from 0 to size - 1
            // when the count is size + 2.
            return cities.get(i - 2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCity((NameViewHolder) viewHolder, i);
    }

    public void bindCity(final NameViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                // Header text depends on the position: 0 gets the current-city title and 2 gets
                // the campus-cities title.
                viewHolder.setName(position == 0 ? ResourceUtils.getString(viewHolder.itemView.getContext(), R.string.text_current_city) : ResourceUtils.getString(viewHolder.itemView.getContext(), R.string.text_campus_cities_map));
                break;
            case 2:
                // getCity cannot return null here, because type 2 excludes positions 0 and 2.
                viewHolder.showFullWidth(getCity(position).getName());
            default:
                break;
        }

        // The listener is checked at click time, so a null listener just ignores taps. The
        // position reported is the one captured at bind time.
        viewHolder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onCityClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A single city shows only the first header and that city. Otherwise the count is size +
        // 2, which includes the second header. An empty list shows no rows.
        return cities.isEmpty() ? 0 : hasSingleCity() ? 2 : cities.size() + 2;
    }

    private boolean hasSingleCity() {
        return cities.size() == 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position. With a single city the count is 2, so position 2
        // never exists and only one header shows.
        if (position == 0 || position == 2) {
            return 1;
        }
        return 2;
    }

    public interface OnCityClickListener {
        void onCityClick(int position);
    }
}
