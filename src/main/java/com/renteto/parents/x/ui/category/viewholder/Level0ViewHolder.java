/*
 * Holds the name text of one top-level category row; bind shows the category name and showAll
 * shows the fixed "全部" text instead.
 */
package com.renteto.parents.x.ui.category.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class Level0ViewHolder extends SimpleViewHolder<CategoryResponse.Result.Level0Category> {
    public TextView nameView;
    public View container;

    public Level0ViewHolder(View itemView) {
        super(itemView);
        nameView = ((TextView) itemView.findViewById(R.id.name));
        // container refers to the whole row view rather than one of its children.
        container = itemView;
    }

    public void bind(CategoryResponse.Result.Level0Category item, int position) {
        nameView.setText(item.getName());
    }

    public void showAll() {
        nameView.setText("全部");
    }
}
