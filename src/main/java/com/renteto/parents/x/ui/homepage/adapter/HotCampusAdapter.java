/*
 * Adapts a list of hot-campus records to RecyclerView rows, using a base adapter that can also
 * hold a header. createItemViewHolder inflates the row layout and wraps it in a holder whose
 * fields are filled when the holder is built. bindItemViewHolder then casts the holder back and
 * writes the record's name and address into its text views.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

/**
 * 热门校区适配器
 */

public class HotCampusAdapter extends HeaderRecyclerAdapter<HotCampusResponse.ResultBean.HotCampus> {


    class HotCampusViewHolder extends HeaderViewHolder {
        @Bind(R.id.campusPhoto)
        ImageView campusPhoto;
        @Bind(R.id.campusStamp)
        TextView campusStamp;
        @Bind(R.id.campusName)
        TextView campusName;
        @Bind(R.id.campusAddress)
        TextView campusAddress;

        public HotCampusViewHolder(View view) {
            super(view);
            // Fills the @Bind fields, so they are set before bindItemViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recommend_campus_templete, parent, false);
        return new HotCampusViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, HotCampusResponse.ResultBean.HotCampus hotCampus) {
        // The cast relies on item holders coming from createItemViewHolder above.
        HotCampusViewHolder viewHolder = (HotCampusViewHolder) holder;
        viewHolder.campusStamp.setText(hotCampus.name);
        viewHolder.campusName.setText(hotCampus.name);
        viewHolder.campusAddress.setText(hotCampus.address);
    }
}
