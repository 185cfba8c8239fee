/*
 * Fills the level-2 grid of one level-1 category, always placing an extra leading cell before the
 * category's children.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.viewholder.Level2ViewHolder;

import java.util.List;

public class Level2CategoryAdapter extends SimpleListAdapter<CategoryResponse.Result.Level0Category.Level1Category.Level2Category, Level2ViewHolder> {

    private CategoryResponse.Result.Level0Category.Level1Category parentCategory;

    public Level2CategoryAdapter(List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> list, CategoryResponse.Result.Level0Category.Level1Category parentCategory) {
        super(list);
        this.parentCategory = parentCategory;
    }

    @Override
    protected Level2ViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new Level2ViewHolder(inflater.inflate(R.layout.widget_level2_category, null));
    }

    @Override
    protected void bindViewHolder(Level2ViewHolder holder, int position) {
        // 第 0 项为“全部”
        if (position == 0) holder.showAll();
        else holder.bind((CategoryResponse.Result.Level0Category.Level1Category.Level2Category) getItem(position - 1), position);
    }

    @Override
    public int getCount() {
        // The extra cell adds one to the count: five children give six cells, with cell 3 showing
        // child 2.
        return super.getCount() + 1;
    }

}
