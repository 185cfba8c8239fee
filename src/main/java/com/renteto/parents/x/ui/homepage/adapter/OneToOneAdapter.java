/*
 * Lists one-to-one course goods in a RecyclerView, binding each row through OneToOneVH. A click
 * opens OneToOneDetailsActivity with the item's oto_id. Items start as an empty list and change
 * through addItems, which appends, or setItems, which replaces the whole list.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.OneToOneVH;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OneToOneAdapter extends RecyclerView.Adapter {

    Context context;
    List<GetOtoGoodsListResponse.Result.GetOtoGoods> items = new ArrayList<>();

    public OneToOneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OneToOneVH createItemHolder(ViewGroup parent, int viewType) {

        return new OneToOneVH(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_one_to_one,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((OneToOneVH) holder, position);
    }

    public void bindItemHolder(final OneToOneVH holder, int position) {
        // The holder keeps its current item, and the click handler reads holder.goods at click
        // time, so a recycled holder opens the item it now shows.
        holder.goods = items.get(position);
        holder.bindView(context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the constructor's context to be an Activity.
                OneToOneDetailsActivity.start((Activity) context, holder.goods.oto_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<GetOtoGoodsListResponse.Result.GetOtoGoods> newItems) {
        // newItems must not be null, because addAll rejects a null collection.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setItems(List<GetOtoGoodsListResponse.Result.GetOtoGoods> newItems) {
        // A null list keeps the current items. Otherwise the caller's list is kept by reference,
        // so later addItems calls append to that same list.
        if (newItems != null) {
            items = newItems;
        }
        notifyDataSetChanged();
    }
}
