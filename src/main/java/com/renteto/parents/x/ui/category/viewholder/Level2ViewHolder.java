/*
 * Shows one level-2 category name in an enabled state, or, through showAll, the fixed "全部" text in
 * a disabled state.
 */
package com.renteto.parents.x.ui.category.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class Level2ViewHolder extends SimpleViewHolder<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> {
    private TextView nameView;

    public Level2ViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name);
    }

    public void bind(CategoryResponse.Result.Level0Category.Level1Category.Level2Category item, int position) {
        nameView.setText(item.getName());
        // The enabled state is reset on every bind because a recycled view may last have been used
        // by showAll, which disables it.
        nameView.setEnabled(true);
    }

    public void showAll() {
        nameView.setText("全部");
        nameView.setEnabled(false);
    }
}
