/*
 * Lists level-1 categories one per row, passing each row's view holder the category, its position
 * and the single click listener given at construction.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.viewholder.Level1ViewHolder;

import java.util.List;

public class Level1CategoryAdapter extends SimpleListAdapter<CategoryResponse.Result.Level0Category.Level1Category, Level1ViewHolder> {
    private OnCategoryClickListener listener;

    public Level1CategoryAdapter(List<CategoryResponse.Result.Level0Category.Level1Category> list, OnCategoryClickListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    protected Level1ViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // Inflated without a parent, so the layout params on the root of widget_level1_category
        // are not applied.
        return new Level1ViewHolder(inflater.inflate(R.layout.widget_level1_category, null));
    }

    @Override
    protected void bindViewHolder(Level1ViewHolder holder, int position) {
        holder.bindWithListener((CategoryResponse.Result.Level0Category.Level1Category) getItem(position), position, listener);
    }

}
