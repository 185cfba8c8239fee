/*
 * Callback that receives the category chosen by a click.
 */
package com.renteto.parents.x.ui.category.adapter;

import com.renteto.parents.api.dao.Category;

public interface OnCategoryClickListener {
    void onCategoryClick(Category category);
}
