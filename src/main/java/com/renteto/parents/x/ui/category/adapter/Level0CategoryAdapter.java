/*
 * Lists level-0 categories with one row highlighted as selected, and can prepend an extra row that
 * the view holder renders through showAll.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.viewholder.Level0ViewHolder;
import com.renteto.parents.app.utils.AppConstants;

import java.util.List;

public class Level0CategoryAdapter extends SimpleListAdapter<CategoryResponse.Result.Level0Category, Level0ViewHolder> {
    private int selectedPosition = 0;
    /**
     * When true, row 0 is the extra row and every category moves down one: four categories give
     * five rows, and row 2 shows category 1.
     */
    private boolean showAll = false;

    public Level0CategoryAdapter(List list) {
        super(list);
    }

    public Level0CategoryAdapter(List<CategoryResponse.Result.Level0Category> list, boolean showAll) {
        super(list);
        this.showAll = showAll;
    }

    @Override
    protected Level0ViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new Level0ViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    @Override
    public int getCount() {
        return showAll ? super.getCount() + 1 : super.getCount();
    }

    @Override
    protected void bindViewHolder(Level0ViewHolder holder, int position) {
        // The selected row has its name disabled and a white background, while the others stay
        // enabled on gray. The selected index counts the extra row when it is present.
        holder.nameView.setEnabled(position != selectedPosition);
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(Color.WHITE);
        } else {
            holder.container.setBackgroundColor(AppConstants.colorGray);
        }
        if (showAll) {
            if (position == 0) holder.showAll();
            else holder.bind((CategoryResponse.Result.Level0Category) getItem(position - 1), position);
        } else holder.bind((CategoryResponse.Result.Level0Category) getItem(position), position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows so the previous selection loses its highlight.
        notifyDataSetChanged();
    }
}
