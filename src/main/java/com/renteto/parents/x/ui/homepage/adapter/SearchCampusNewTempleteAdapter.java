/*
 * Shows campus search results, one SearchCampusResponse campus per row, on top of
 * HeaderRecyclerAdapter. createItemViewHolder inflates widget_campus_templete and binds the
 * holder's views with ButterKnife. bindItemViewHolder then writes the name, browse count, address,
 * recommended badge and distance into that holder.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

//搜索校区适配器
public class SearchCampusNewTempleteAdapter extends HeaderRecyclerAdapter<SearchCampusResponse.Result.Campus> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_campus_templete, parent, false);
        return new CampusTempleteViewHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, SearchCampusResponse.Result.Campus data) {
        // The cast relies on the holder having come from createItemViewHolder; another holder type
        // would throw ClassCastException.
        CampusTempleteViewHolder h = (CampusTempleteViewHolder) holder;
        h.name.setText(data.name);
        // The browse count is shown through the text_campus_browse_number string resource, with
        // browse_number as its argument.
        h.browserCounter.setText(ResourceUtils.getString(ParentApplication.getApplication(), R.string.text_campus_browse_number, data.browse_number));
        h.address.setText(data.address);
        // The excellentCampus badge appears only when is_recommend is exactly "1"; null or any
        // other value hides it.
        ViewUtils.setVisibleOrGone(h.excellentCampus, "1".equals(data.is_recommend));

        // Rows are recycled, so visibility is set in both branches; otherwise a row that once hid
        // the distance would stay hidden for a later campus that has one.
        if (TextUtils.isEmpty(data.nearest)) {
            h.distanceCounter.setVisibility(View.GONE);
        } else {
            h.distanceCounter.setVisibility(View.VISIBLE);
        }
        h.distanceCounter.setText(ResourceUtils.getString(ParentApplication.getApplication(), R.string.text_kilometer_ext, data.nearest));
    }

    class CampusTempleteViewHolder extends HeaderViewHolder {
        @Bind(R.id.logo)
        ImageView logo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.browserCounter)
        TextView browserCounter;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.distanceCounter)
        TextView distanceCounter;
        @Bind(R.id.excellentCampus)
        ImageView excellentCampus;

        public CampusTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
