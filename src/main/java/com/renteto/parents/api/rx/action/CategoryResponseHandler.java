/*
 * Runs on each category response. The raw response goes to a file first, then the category table
 * is rebuilt from the tree. The two steps are independent: a failed file write is only printed,
 * and the table is still replaced.
 */
package com.renteto.parents.api.rx.action;

import com.google.gson.Gson;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Caches a fresh category tree: as categories.json (read by DataRepository.loadCachedCategories)
 * and, flattened over its three levels, in the category table.
 */
public class CategoryResponseHandler implements Action1<CategoryResponse> {
    @Override
    public void call(CategoryResponse response) {
        // Failure or a missing tree returns before either cache is touched, so both keep their
        // previous contents.
        if (!response.status || response.result == null || response.result.category == null) return;
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(ParentApplication.getApplication().getFilesDir(), "categories.json")), "UTF-8");
            writer.write(new Gson().toJson(response));
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parents go in before their children; e.g. one level-0 entry with two level-1 children,
        // each holding three entries, gives 1 + 2 + 6 = 9 rows.
        List<Category> categories = new ArrayList<>();
        for (Level0Category level0 : response.result.category) {
            // Entries of all three levels go into one List<Category>, so each level's type must
            // stay assignable to Category.
            categories.add(level0);
            if (level0.child == null) continue;
            for (Level1Category level1 : level0.child) {
                categories.add(level1);
                if (level1.child != null) categories.addAll(level1.child);
            }
        }
        // Clearing first removes categories the server dropped, which insertOrReplace alone would
        // leave behind.
        DbCoreManager.getDaoSession().getCategoryDao().deleteAll();
        DbCoreManager.getDaoSession().getCategoryDao().insertOrReplaceInTx(categories);
    }
}
