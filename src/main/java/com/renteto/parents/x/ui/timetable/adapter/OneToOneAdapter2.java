/*
 * Shows the class-hour tiers of the chosen teaching mode and keeps at most one of them highlighted
 * through selectedPosition. A tap on a tier that is not already selected records its position,
 * passes that tier to the PriceSystemPresenter through applyPriceSystemSub and redraws every row,
 * so the old highlight is cleared. setItems and clearSelection both reset the highlight. Neither
 * of them tells the presenter.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.SelectKeShiVH;
import com.renteto.parents.x.ui.timetable.presenter.PriceSystemPresenter;

import java.util.ArrayList;
import java.util.List;

/********************************************
 * 功能：一对一 课节 选择适配器 (the class-hour tiers of the chosen teaching mode)
 *******************************************/
public class OneToOneAdapter2 extends RecyclerView.Adapter {
    /**
     * Never null, because setItems replaces a null list with an empty one.
     */
    List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> items = new ArrayList<>();
    Context context;
    /**
     * The presenter that receives the tapped tier.
     */
    PriceSystemPresenter listener;
    /**
     * Adapter position of the highlighted tier, or -1 when none is (the custom count is in use).
     */
    private int selectedPosition = -1;

    public OneToOneAdapter2(PriceSystemPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectKeShiVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.textselect_one_to_one, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SelectKeShiVH holder = (SelectKeShiVH) viewHolder;
        // The holder keeps its tier so the click listener applies the row's own tier.
        holder.priceSystemSub = items.get(position);
        holder.showClassHour(context);
        holder.itemOneToOne.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the highlighted tier again does nothing. Example: tier 0 is selected and
                // tier 2 is tapped, so selectedPosition becomes 2, tier 2 goes to the presenter,
                // and the redraw clears row 0.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    listener.applyPriceSystemSub(holder.priceSystemSub);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list shows no tiers; a new list starts with none selected.
     */
    public void setItems(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> list) {
        items = list != null ? list : new ArrayList<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub>();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Only the highlight is cleared, and the presenter is not told.
        selectedPosition = -1;
        notifyDataSetChanged();
    }
}
