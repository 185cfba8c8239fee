/*
 * Contract the category page implements so its presenter can hand over the loaded top-level
 * categories.
 */
package com.renteto.parents.x.ui.category.contract;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface CategoryView extends PageView {
    void setLevel0Categories(List<CategoryResponse.Result.Level0Category> categories);
}
