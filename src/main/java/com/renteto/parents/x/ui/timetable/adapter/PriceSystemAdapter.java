/*
 * Lists the price systems of a one-to-one course as single-choice text rows in a RecyclerView. The
 * selected row is tracked by position in selectedPosition. Whenever a row becomes selected, its
 * price_system_sub list is passed to the PriceSystemPresenter. A tap selects a row and then
 * rebinds every row through notifyDataSetChanged. The first bound row whose is_minimum is "1" is
 * selected automatically, guarded by autoSelectPending.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.ShouKeModelVH;
import com.renteto.parents.x.ui.timetable.presenter.PriceSystemPresenter;

import java.util.ArrayList;
import java.util.List;

/********************************************
 * 功能：方式选择适配器
 *******************************************/
public class PriceSystemAdapter extends RecyclerView.Adapter {
    List<OtoGoodsDetailsResponse.Result.PriceSystem> priceSystems = new ArrayList<>();
    Context context;
    PriceSystemPresenter listener;
    /**
     * A null value means nothing is selected yet. Otherwise it holds the adapter position that
     * bindItem compares against each row to set the highlighted state.
     */
    private Integer selectedPosition = null;
    /**
     * Starts true and is flipped to false by the first automatic selection, so is_minimum can pick
     * a row only once for the life of this adapter.
     */
    private boolean autoSelectPending = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShouKeModelVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public PriceSystemAdapter(PriceSystemPresenter listener, Context context) {
        this.context = context;
        this.listener = listener;
    }

    public ShouKeModelVH createItemHolder(ViewGroup parent, int viewType) {
        return new ShouKeModelVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.textselect_one_to_one, parent, false));
    }


    public void bindItem(final ShouKeModelVH holder, final int position) {
        holder.priceSystem = priceSystems.get(position);
        holder.showTeachingMode(context);
        // Holders are recycled, so the selected state is set explicitly both ways on every bind;
        // otherwise a reused view could keep an old highlight.
        if (selectedPosition != null && selectedPosition.intValue() == position) {
            holder.itemOneToOne.setSelected(true);
        } else {
            holder.itemOneToOne.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. Any other tap stores the
                // position, informs the presenter and refreshes all rows so the previous highlight
                // clears.
                if (selectedPosition == null || selectedPosition.intValue() != position) {
                    if (selectedPosition != null && selectedPosition.intValue() != position) {
                    }
                    selectedPosition = position;
                    listener.setPriceSystemSubs(holder.priceSystem.price_system_sub);
                    notifyDataSetChanged();
                }
            }
        });

        // 首次绑定时自动选中 is_minimum 为 "1" 的项
        if (holder.priceSystem.is_minimum != null && autoSelectPending && holder.priceSystem.is_minimum.toString().equals("1")) {
            // The auto-selection happens only when such a row is actually bound. For example, with
            // is_minimum values "0","1","1", binding position 1 selects it and clears the flag,
            // and position 2 is then left alone. The value is compared in its string form.
            selectedPosition = position;
            holder.itemOneToOne.setSelected(true);
            listener.setPriceSystemSubs(holder.priceSystem.price_system_sub);
            autoSelectPending = !autoSelectPending;
        }

    }


    @Override
    public int getItemCount() {
        return priceSystems.size();
    }

    /**
     * A null list keeps the current data, but the refresh still runs.
     */
    public void setPriceSystems(List<OtoGoodsDetailsResponse.Result.PriceSystem> list) {
        if (list != null) {
            this.priceSystems = list;
        }
        notifyDataSetChanged();

    }

}
